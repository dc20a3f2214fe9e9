/*
 * Copies the fields of a loaded AdMob NativeAd into a UnifiedNativeAdMapper when the object is
 * constructed. Each text or rating field is set only when its source value is non-null. The first
 * image becomes the media view, and AdChoices is shown as an image or, failing that, as text. The
 * context is used only to create those ImageView and TextView instances.
 */
package admob.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.nativead.NativeAd

class AdmobNativeAdMapper(nativeAd: NativeAd, private val context: Context) : UnifiedNativeAdMapper() {
    init {
        setExtras(nativeAd.extras)

        nativeAd.headline?.let { headline = it }
        nativeAd.body?.let { body = it }
        nativeAd.callToAction?.let { callToAction = it }
        nativeAd.icon?.let {
            val drawable = it.drawable
            val uri = it.uri
            // The icon is set only when both drawable and uri exist, because NativeImage needs
            // both to be non-null.
            if (drawable != null && uri != null) {
                icon = NativeImage(drawable, uri, it.scale)
            }
        }
        nativeAd.starRating?.let { starRating = it }
        nativeAd.advertiser?.let { advertiser = it }
        nativeAd.price?.let { price = it }
        nativeAd.store?.let { store = it }

        addMedia(nativeAd)
        addAdChoices(nativeAd)

        // With both overrides false, the mapper does not handle clicks or record impressions
        // itself.
        overrideClickHandling = false
        overrideImpressionRecording = false
    }

    private fun addAdChoices(ad: NativeAd) {
        val text = ad.adChoicesInfo?.text
        val images = ad.adChoicesInfo?.images
        // Images win over text. Text is used only when the image list is null or empty, so an
        // image without a drawable leaves AdChoices unset.
        if (!images.isNullOrEmpty()) {
            val firstImage = images[0]
            val adChoiceView = ImageView(context)
            firstImage.drawable?.let {
                adChoiceView.setImageDrawable(it)
                adChoicesContent = adChoiceView
            }
        } else {
            if (!text.isNullOrEmpty()) {
                val adChoice = TextView(context)
                adChoice.text = text
                adChoicesContent = adChoice
            }
        }
    }

    private fun addMedia(ad: NativeAd) {
        val images = ad.images
        if (images.isEmpty()) {
            return
        }

        val image = images[0]

        val mediaImageView = ImageView(context)
        image.drawable?.let {
            mediaImageView.setImageDrawable(it)
            mediaView = mediaImageView
            // The ratio is the drawable's width over its height; for example, 1200 by 628 gives
            // about 1.91.
            setMediaContentAspectRatio(
                (it.intrinsicWidth.toFloat() /
                        it.intrinsicHeight.toFloat())
            )
        }
    }

    /**
     * Wraps already-checked non-null values as the legacy image type that the mapper's icon
     * expects.
     */
    class NativeImage(
        private val drawable: Drawable,
        private val uri: Uri,
        private val scale: Double
    ) : com.google.android.gms.ads.formats.NativeAd.Image() {
        override fun getDrawable(): Drawable {
            return drawable
        }

        override fun getScale(): Double {
            return scale
        }

        override fun getUri(): Uri {
            return uri
        }
    }
}
