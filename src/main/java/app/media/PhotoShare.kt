package app.media

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.AutoHandleExceptions
import java.io.File
import java.io.FileNotFoundException

@AutoHandleExceptions
object PhotoShare {
    /*
    * Photo edge. This is used to access the fb user's photos through
    * the graph api.
    */
    private const val PHOTOS_EDGE: String = "me/photos"

    /**
     * Uploads the given bitmap image to the Facebook user's album.
     *
     * @param caption Caption for the picture. Can be null.
     * @param image The bitmap for the image to be uploaded.
     * @param parameters Bundle of parameters to use for the upload. Optional.
     * @param callback The callback for completion of the upload. Can be null.
     *
     * @return the result of executing the upload request.
     */
    @JvmStatic
    fun uploadBitmap(
        caption: String?, image: Bitmap, parameters: Bundle?,
        callback: GraphRequest.Callback?
    ): GraphResponse {
        // The access token is read at each call, so the upload goes out under whichever login is
        // current then.
        return GraphRequest.newUploadPhotoRequest(
            AccessToken.getCurrentAccessToken(),
            PHOTOS_EDGE, image,
            caption, parameters, callback
        ).executeAndWait()
    }

    /**
     * Uploads the given image to the Facebook user's album.
     *
     * @param caption Caption for the picture. Can be null.
     * @param imageUri URI for the image to be uploaded.
     * @param parameters Bundle of parameters to use for the upload. Optional.
     * @param callback The callback for completion of the upload. Can be null.
     *
     * @return the result of executing the upload request.
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun uploadUri(
        caption: String?, imageUri: Uri,
        parameters: Bundle?, callback: GraphRequest.Callback?
    ): GraphResponse {
        var request: GraphRequest
        // When either Utility check accepts the URI, it goes to the photo upload request; any
        // other URI is sent as a link for the server to fetch.
        if (Utility.isFileUri(imageUri) || Utility.isContentUri(imageUri)) {
            request = GraphRequest.newUploadPhotoRequest(
                AccessToken.getCurrentAccessToken(),
                PHOTOS_EDGE, imageUri,
                caption, parameters, callback
            )
        } else {
            // Otherwise send the URI as the "url" parameter
            val requestParameters = Bundle()
            if (parameters != null) {
                // The caller's parameters are copied first, so "url" and a non-empty caption below
                // overwrite those keys if present.
                requestParameters.putAll(parameters)
            }
            requestParameters.putString(
                "url",
                imageUri.toString()
            )
            // A null or empty caption is skipped, leaving any "caption" from parameters in place.
            if (caption != null && caption.length != 0) {
                requestParameters.putString("caption", caption)
            }
            // A plain POST to me/photos with the built bundle, using the same current token and
            // callback as the other branch.
            request = GraphRequest(
                AccessToken.getCurrentAccessToken(),
                PHOTOS_EDGE, requestParameters, HttpMethod.POST, callback
            )
        }
        return request.executeAndWait()
    }

    /**
     * Uploads the given local file to the Facebook user's album.
     *
     * @param caption Caption for the picture. Can be null.
     * @param localFile The local file to be uploaded.
     * @param parameters Bundle of parameters to use for the upload. Optional.
     * @param callback The callback for completion of the upload. Can be null.
     *
     * @return the result of executing the upload request.
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun uploadFile(
        caption: String?, localFile: File,
        parameters: Bundle?, callback: GraphRequest.Callback?
    ): GraphResponse {
        return GraphRequest.newUploadPhotoRequest(
            AccessToken.getCurrentAccessToken(),
            PHOTOS_EDGE, localFile,
            caption, parameters, callback
        ).executeAndWait()
    }
}
