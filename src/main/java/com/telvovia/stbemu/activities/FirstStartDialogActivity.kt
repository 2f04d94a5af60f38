/*
 * Gives three choices on first launch: start CreateProfileWizardActivity, open SettingsActivity,
 * or close. Both buttons that start another screen also finish this one, so back from there does
 * not return here.
 */
package com.telvovia.stbemu.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telvovia.stbemu.R
import com.telvovia.stbemu.wizards.CreateProfileWizardActivity
import unnamed.ActivityFirstStartDialogBinding
import unnamed.DataBindingUtil

// First start: create a profile, open the settings (save/restore shows there only if signed), or skip
class FirstStartDialogActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView(this, R.layout.activity_first_start_dialog) as ActivityFirstStartDialogBinding
        binding.btnCreateProfile.setOnClickListener {
            startActivity(Intent(this, CreateProfileWizardActivity::class.java))
            finish()
        }
        binding.btnRestoreSettings.setOnClickListener {
            // No fragment extra is set, so SettingsActivity opens at its root screen.
            startActivity(Intent(this, SettingsActivity::class.java))
            finish()
        }
        binding.btnSkip.setOnClickListener { finish() }
    }
}
