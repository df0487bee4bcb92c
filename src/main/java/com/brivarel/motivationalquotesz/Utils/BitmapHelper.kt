package com.brivarel.motivationalquotesz.Utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Scales, recompresses and saves the bitmaps of posts and profile photos.
 */
class BitmapHelper {

    /**
     * Scales the bitmap down to fit in maxWidth x maxHeight, keeping its aspect ratio.
     */
    fun resize(bitmap: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        if (bitmap.width <= maxWidth && bitmap.height <= maxHeight) return bitmap
        val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
        return Bitmap.createScaledBitmap(
            bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true
        )
    }

    /**
     * Recompresses the bitmap as a JPEG of the given quality (0 to 100).
     */
    fun compressBitmap(bitmap: Bitmap?, quality: Int): Bitmap {
        val bytes = ByteArrayOutputStream()
        bitmap!!.compress(Bitmap.CompressFormat.JPEG, quality, bytes)
        val data = bytes.toByteArray()
        return BitmapFactory.decodeByteArray(data, 0, data.size)
    }

    /**
     * Writes the bitmap as a JPEG into the shared Pictures folder and has the media scanner add it
     * to the gallery. Returns the file written.
     */
    fun saveImageToGallery(context: Context, bitmap: Bitmap): File {
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Quotes")
        folder.mkdirs()
        val file = File(folder, "post_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
        return file
    }
}
