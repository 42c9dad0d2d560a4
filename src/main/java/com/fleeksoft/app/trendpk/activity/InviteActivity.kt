/*
 * Shows the user's referral install count and an invite link, and lets the user copy or share that
 * link. onCreate reuses the link stored in the profile only when it is non-empty and preferences
 * report hasNewInviteLink. Otherwise it shows a loading dialog and asks BranchLinkHelper for a new
 * link; the callback fills the text view and referralLink, saves the link through the API and
 * marks it seen in preferences. Share buttons read referralLink, while copying reads the text
 * shown on screen.
 */
package com.fleeksoft.app.trendpk.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.fleeksoft.app.trendpk.App
import com.fleeksoft.app.trendpk.R
import com.fleeksoft.app.trendpk.core.AppUtils
import com.fleeksoft.app.trendpk.core.ShareHelper
import com.fleeksoft.app.trendpk.helper.BranchLinkHelper
import com.fleeksoft.app.trendpk.helper.LoadingDialog

class InviteActivity : AppCompatActivity() {

    /**
     * Link that clickHandler shares; it stays empty until the stored link or the BranchLinkHelper
     * callback sets it.
     */
    private var referralLink = ""
    /**
     * Created in onCreate and shown only while a new link is being generated.
     */
    private var progressDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite)
        progressDialog = LoadingDialog(this)

        val installsView = findViewById<TextView>(R.id.text_invitation_count)
        val profile = App.userProfile
        // Shows 0 when there is no user profile.
        installsView.text = (profile?.referralInstalls ?: 0).toString()

        // Set only when the stored link is reused; false makes the block below generate a new
        // link.
        var hasLink = false
        profile?.let {
            // Both conditions must hold, so a stored link is not reused unless preferences also
            // report hasNewInviteLink.
            if (!it.referLink.isNullOrEmpty() && App.preferences.hasNewInviteLink()) {
                val link = it.referLink.orEmpty()
                findViewById<TextView>(R.id.text_link).text = link
                referralLink = link
                hasLink = true
            }
        }

        if (!hasLink) {
            // Stays up until onLinkCreate dismisses it; the callback shown has no other path that
            // closes it.
            progressDialog?.show(null, "Generating link...", true)
            BranchLinkHelper.shareAppInvite(this, object : BranchLinkHelper.LinkCallback {
                override fun onLinkCreate(url: String) {
                    progressDialog?.dismiss()
                    findViewById<TextView>(R.id.text_link).text = url
                    referralLink = url
                    // Saves the generated link through the API and updates the preference flag
                    // that the reuse check above reads.
                    App.getApi().saveReferLink(url)
                    App.preferences.markNewInviteLinkSeen()
                }
            })
        }

        // Full-access users get the paid text; all other users also see the remove-ads layout.
        if (App.hasFullAccess()) {
            findViewById<TextView>(R.id.text_invite_detail).setText(R.string.invite_text_for_paid)
        } else {
            findViewById<RelativeLayout>(R.id.layout_imag_text_remove_ads).visibility = RelativeLayout.VISIBLE
            findViewById<TextView>(R.id.text_invite_detail).setText(R.string.invite_text_for_non_paid)
        }

        findViewById<ImageView>(R.id.back_button).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.image_copy).setOnClickListener {
            copyLink()
        }
        findViewById<LinearLayout>(R.id.image_facebook).setOnClickListener {
            clickHandler(it)
        }
        findViewById<LinearLayout>(R.id.image_twiter).setOnClickListener {
            clickHandler(it)
        }
        findViewById<LinearLayout>(R.id.image_whatsapp).setOnClickListener {
            clickHandler(it)
        }
        findViewById<LinearLayout>(R.id.image_sms).setOnClickListener {
            clickHandler(it)
        }
        findViewById<LinearLayout>(R.id.image_share).setOnClickListener {
            clickHandler(it)
        }
    }

    /**
     * Picks the share target by view id: Twitter and Facebook get the link inside a short message,
     * and the other targets get the bare link; ids not listed here do nothing.
     */
    fun clickHandler(view: View) {
        when (view.id) {
            R.id.image_twiter -> ShareHelper.shareTwitter(this, "Hey, check this out: $referralLink")
            R.id.image_facebook -> ShareHelper.shareFacebook(this, "Hey, check this out: $referralLink")
            R.id.image_whatsapp -> AppUtils.shareTextToPackage(this, referralLink, "com.whatsapp")
            R.id.image_sms -> ShareHelper.shareSms(this, referralLink)
            R.id.image_share -> AppUtils.shareText(this, referralLink)
        }
    }

    private fun copyLink() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Copies the text shown in the view rather than referralLink; both paths in onCreate set
        // the two to the same value.
        val clip = ClipData.newPlainText("label", findViewById<TextView>(R.id.text_link).text.toString())
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "Link Copied.", Toast.LENGTH_SHORT).show()
    }

    fun onclickContacts(view: View) {
    }
}
