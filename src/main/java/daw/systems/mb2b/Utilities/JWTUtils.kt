/*
 * Decodes the payload segment of a JWT into JWTBody. The token is split on dots, and the middle
 * part is base64url-decoded and parsed by Gson.
 */
package daw.systems.mb2b.Utilities

import android.util.Base64
import android.util.Log

import com.google.gson.Gson

import daw.systems.mb2b.Model.LoginActivity.JWTBody

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object JWTUtils {

    private fun getJson(strEncoded: String): String {
        // URL_SAFE makes the decoder accept the base64url alphabet that JWT segments use.
        val decodedBytes: ByteArray = Base64.decode(strEncoded, Base64.URL_SAFE)
        return String(decodedBytes, Charset.defaultCharset())
    }

    fun decoded(JWTEncoded: String): JWTBody? {
        try {
            // A leading "Bearer " is removed first, so "Bearer a.b.c" splits into [a, b, c], and
            // index 1 is the payload.
            val split = JWTEncoded.replace("Bearer ", "").split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
            return Gson().fromJson(getJson(split[1]), JWTBody::class.java)
        } catch (e: UnsupportedEncodingException) {
            Log.e("mb2b:","JWTUtils UnsupportedEncodingException")
        }
        return null
    }

}
