/*
 * Full-screen activity that keeps the display awake and passes the QR text from its launching
 * intent to the layout's buffView to start a stream. Launching it through createIntent ensures the
 * extra key matches what onCreate reads. A stream error shows a short toast and closes the
 * activity, while success leaves it open with no further action.
 */
package com.valtanex.sdk.ui.secondscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.valtanex.sdk.databinding.ActivitySecondScreenBinding
import com.valtanex.sdk.models.stream.StreamResultListener
import com.valtanex.sdk.models.stream.StreamSummary

class SecondScreenActivity : AppCompatActivity() {

    lateinit var binding: ActivitySecondScreenBinding

    companion object {
        private const val EXTRA_QR_CONTENT = "qrContent"

        fun createIntent(context: Context, qrContent: String): Intent {
            return Intent(context, SecondScreenActivity::class.java).apply {
                putExtra(EXTRA_QR_CONTENT, qrContent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the screen from sleeping while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding = ActivitySecondScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val qrContent = intent.getStringExtra(EXTRA_QR_CONTENT)
        // Without the extra, the layout is still shown but no stream ever starts.
        if (qrContent == null) {
            return
        }

        binding.buffView.startStreamWithQrContent(qrContent, object : StreamResultListener {
            override fun onSuccess(data: StreamSummary) {

            }

            override fun onError(error: Throwable?) {
                Toast.makeText(
                    this@SecondScreenActivity,
                    "Stream not found",
                    Toast.LENGTH_SHORT
                ).show()
                // Closing after the toast returns the user to the previous screen instead of
                // leaving an empty player.
                finish()
            }
        })
    }
}
