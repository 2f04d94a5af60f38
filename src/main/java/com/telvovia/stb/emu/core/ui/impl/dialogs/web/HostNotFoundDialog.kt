/*
 * Shows the unreachable URL that show passes in the "url" extra and offers three ways out. The
 * retry button launches HostNotFoundCoroutine for this activity on its lifecycle scope. The
 * settings button opens SettingsActivity and closes this screen, and the close button only
 * finishes. retry() asks the app component's portal manager to load the portal, then finishes.
 */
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

// Host not found: retry loads the portal again
class HostNotFoundDialog : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView(this, LayoutIds.activity_web_host_not_found_dialog) as ActivityWebHostNotFoundDialogBinding
        binding.message.text = intent.getStringExtra(EXTRA_URL)
        binding.btnRetry.setOnClickListener {
            // The coroutine runs in lifecycleScope, so it is cancelled if this activity is
            // destroyed before it ends.
            lifecycleScope.launch { HostNotFoundCoroutine(this@HostNotFoundDialog).invoke() }
        }
        binding.btnSettings.setOnClickListener {
            startActivity(Intent(this, SettingsActivity::class.java))
            // Finishing here stops back from the settings screen returning to this dialog.
            finish()
        }
        binding.btnClose.setOnClickListener { finish() }
    }
    fun retry() {
        AppContainer.appComponent.portalManagerProvider.get().loadPortal()
        finish()
    }
    companion object {
        const val EXTRA_URL = "url"
        @JvmStatic fun show(context: Context, url: String) {
            context.startActivity(Intent(context, HostNotFoundDialog::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
