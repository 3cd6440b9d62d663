/*
 * Shows the ElroRix policy screen: a logo, a policy text whose tapped link annotations open in a
 * viewer, a button that opens the terms page, and an accept button. Accepting sends a broadcast to
 * AdblockReceiver and then either closes the screen or opens ElroRixGuideActivity. When that guide
 * activity returns, with any result, this screen closes too. The link text is built inside the
 * setContent block and the result launcher is registered in onCreate, so both lateinit fields are
 * set before any click handler can run.
 */
package jp.velberia.adblock.ui_elrorix

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import jp.velberia.adblock.R
import kotlinx.coroutines.launch
import theme.FDColor
import theme.AppTheme
import theme.FDText
import android.net.Uri
import app.settings.helper.BlockSettingsHelper
import jp.velberia.adblock.ui_elrorix.guide.ElroRixGuideActivity

@Suppress("UnstableApiUsage")
class ElroRixPolicyActivity : ComponentActivity() {

    companion object {
        const val defaultCode = 0
    }

    /**
     * Policy text with link annotations. It is assigned inside the setContent lambda just before
     * Content() runs, so ClickableText never reads it uninitialized. It is rebuilt from the string
     * resource each time that lambda is recomposed.
     */
    lateinit var mAnnotatedLinkString: AnnotatedString
    /**
     * Registered in onCreate, before the activity reaches STARTED, as the Activity Result API
     * requires. Only the accept button uses it.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    @Composable
    fun Content() {
        Column(
            modifier = Modifier.background(FDColor.Transparent).fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.logo_rectangle),
                contentDescription = null,
                modifier = Modifier.padding(16.dp)
            )

            // Maps the tapped character offset to any "URL" string annotations covering that
            // offset and opens the first one as an ACTION_VIEW link. A tap outside any annotated
            // range matches nothing and does nothing.
            ClickableText(
                text = mAnnotatedLinkString,
                onClick = { offset ->
                    mAnnotatedLinkString.getStringAnnotations(
                        tag = "URL",
                        start = offset,
                        end = offset,
                    )
                        .firstOrNull()?.let { annotation ->
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item)))
                        }
                },
                style = TextStyle(color = FDColor.Text, fontSize = 16.sp, textAlign = TextAlign.Center),
                modifier = Modifier.padding(start = 32.dp, end = 32.dp, top = 0.dp, bottom = 16.dp)
            )

            // Opens the fixed terms address with ACTION_VIEW, so whichever app handles web links
            // displays it, and this screen stays open.
            Button(
                onClick = {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/terms/0201")))
                },
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                FDText(text = stringResource(id = R.string.browser_read_terms), fontSize = 16)
            }

            Button(
                onClick = {
                    lifecycleScope.launch {
                        // Explicit broadcast: setting the component to AdblockReceiver sends the
                        // change-enabled action only to that receiver class in this app. It is
                        // launched on lifecycleScope, so it is cancelled if the activity is
                        // destroyed first.
                        sendBroadcast(
                            Intent(
                                AdBlockModel.INTENT_CHANGE_ELRORIX_ENABLED,
                                null,
                                this@ElroRixPolicyActivity,
                                AdblockReceiver::class.java
                            )
                        )
                    }
                    if (BlockSettingsHelper.isAllowPolicy(this@ElroRixPolicyActivity)) {
                        // Policy already allowed, so there is nothing more to show and the screen
                        // simply closes.
                        finish()
                    } else {
                        val intent = Intent(
                            this@ElroRixPolicyActivity,
                            ElroRixGuideActivity::class.java
                        )
                        // Opens the guide. The callback registered in onCreate then closes this
                        // screen whatever result the guide returns.
                        resultLauncher.launch(intent)
                    }
                },
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 0.dp)
                    .fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = FDColor.ButtonBackground)
            ) {
                FDText(
                    text = stringResource(id = R.string.menu_elrorix_agreement_accept),
                    fontSize = 16,
                    color = FDColor.White
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Assigned before AppTheme and Content() run, because the ClickableText inside
            // Content() reads this lateinit field.
            mAnnotatedLinkString = getString(R.string.ads_privacy_policy_text).buildAnnotatedString()
            AppTheme {
                Content()
            }
        }

        // The result code and data are ignored, so both cancel and OK from the guide lead to
        // finish().
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback {
            finish()
        })
    }
}
