package i

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

// Stand-in for activity's ActivityResultContracts group under its shrunk name: kind 1 is PickVisualMedia
// (the battery screen's guide image, launched with a PickVisualMediaRequest); it hands on to the real contract.
class b_2(@JvmField val kind: Int) : ActivityResultContract<PickVisualMediaRequest, Uri?>() {
    private val real = ActivityResultContracts.PickVisualMedia()
    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent = real.createIntent(context, input)
    override fun getSynchronousResult(context: Context, input: PickVisualMediaRequest) = real.getSynchronousResult(context, input)
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? = real.parseResult(resultCode, intent)
}
