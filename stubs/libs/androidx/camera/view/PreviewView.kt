// Stand-in for CameraX's PreviewView (CameraX needs a camera device): shows each preview frame of
// the file-fed camera in an ImageView, scaled to fill the view.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.util.AttributeSet
import android.util.Rational
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.camera.core.Preview
import androidx.camera.core.ViewPort

class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * CameraX's PreviewView renders through a SurfaceView or TextureView; this one shows each
     * frame as a bitmap in an ImageView, which always uses center-crop scaling.
     */
    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    val surfaceProvider: Preview.SurfaceProvider = Preview.SurfaceProvider { request ->
        request.frame?.let { show(it) }
    }

    /** The visible region as a view port, or null before the view is laid out. */
    val viewPort: ViewPort?
        get() = if (width == 0 || height == 0) null
        else ViewPort(Rational(width, height), display?.rotation ?: 0)

    /**
     * On a device a runnable posted before the view's first layout runs after it (the first traversal lays the view
     * out before the queued messages run); a Compose host under Robolectric may lay it out later, so it waits for that.
     */
    override fun post(action: Runnable): Boolean {
        if (isLaidOut) return super.post(action)
        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                removeOnLayoutChangeListener(this)
                super@PreviewView.post(action)
            }
        })
        return true
    }

    private fun show(frame: Bitmap) {
        if (Looper.myLooper() == Looper.getMainLooper()) imageView.setImageBitmap(frame)
        else post { imageView.setImageBitmap(frame) }
    }
}
