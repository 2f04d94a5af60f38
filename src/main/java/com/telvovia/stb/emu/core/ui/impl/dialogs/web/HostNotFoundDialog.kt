package com.telvovia.stb.emu.core.ui.impl.dialogs.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.telvovia.stbemu.activities.SettingsActivity
import kotlinx.coroutines.launch
import unnamed.ActivityWebHostNotFoundDialogBinding
import unnamed.AppContainer
import unnamed.DataBindingUtil
import unnamed.HostNotFoundCoroutine
import unnamed.LayoutIds

/**
 * The portal's host could not be found: says which address failed, and offers to retry (loads
 * the portal again), to open the settings, or to close.
 */
class HostNotFoundDialog : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView(this, LayoutIds.activity_web_host_not_found_dialog) as ActivityWebHostNotFoundDialogBinding
        binding.message.text = intent.getStringExtra(EXTRA_URL)
        binding.btnRetry.setOnClickListener {
            lifecycleScope.launch { HostNotFoundCoroutine(this@HostNotFoundDialog).invoke() }
        }
        binding.btnSettings.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
            finish()
        }
        binding.btnClose.setOnClickListener { finish() }
    }

    /** Loads the portal again and closes the dialog. */
    fun retry() {
        AppContainer.appComponent.portalManagerProvider.get().loadPortal()
        finish()
    }

    companion object {
        const val EXTRA_URL = "url"

        @JvmStatic
        fun show(context: Context, url: String) {
            val intent = Intent(context, HostNotFoundDialog::class.java)
            intent.putExtra(EXTRA_URL, url)
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
