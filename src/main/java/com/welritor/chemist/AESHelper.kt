package com.welritor.chemist

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts values that the server sends encrypted, such as the staff passcode.
 * Format: Base64 of a 16-byte IV followed by the AES/CBC/PKCS5Padding ciphertext of the UTF-8
 * text; the key is the seed's UTF-8 bytes (Global.seed).
 */
object AESHelper {

    fun decrypt(seed: String, encrypted: String?): String {
        val data = Base64.decode(encrypted, Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(seed.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(data, 0, 16)
        )
        return String(cipher.doFinal(data, 16, data.size - 16), Charsets.UTF_8)
    }
}
