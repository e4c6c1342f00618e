package app.wallpaper5

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import org.json.JSONObject
import java.security.KeyStore
import java.security.SecureRandom
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * This device's worker credentials (id and secret) for the API client: read from the client's
 * preferences, decrypted with a key kept in the Android keystore; on first use new credentials
 * are generated and stored.
 */
class WorkerCredentials(private val client: ApiClient) : () -> Pair<String, String> {
    override fun invoke(): Pair<String, String> {
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val secretKey = (keyStore.getEntry(ALIAS, null) as? KeyStore.SecretKeyEntry)?.secretKey
            ?: KeyGenerator.getInstance("AES", "AndroidKeyStore").run {
                init(
                    KeyGenParameterSpec.Builder(ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes("GCM").setEncryptionPaddings("NoPadding").build()
                )
                generateKey()
            }
        val stored = client.prefs.getString("credentials", null)
        if (stored != null) {
            val json = JSONObject(stored)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(128, Base64.decode(json.getString("iv"), Base64.NO_WRAP)))
            val plain = JSONObject(String(cipher.doFinal(Base64.decode(json.getString("data"), Base64.NO_WRAP)), Charsets.UTF_8))
            return Pair(plain.getString("id"), plain.getString("secret"))
        }
        val id = UUID.randomUUID().toString()
        val secret = Base64.encodeToString(ByteArray(32).also(SecureRandom()::nextBytes), Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey as SecretKey)
        val encrypted = cipher.doFinal(JSONObject().put("id", id).put("secret", secret).toString().toByteArray(Charsets.UTF_8))
        val envelope = JSONObject().put("iv", Base64.encodeToString(cipher.iv, Base64.NO_WRAP))
            .put("data", Base64.encodeToString(encrypted, Base64.NO_WRAP))
        // Credentials that were never persisted would differ on the next read, so a failed write throws.
        check(client.prefs.edit().putString("credentials", envelope.toString()).commit())
        return Pair(id, secret)
    }

    private companion object {
        const val ALIAS = "one4wall.native.worker.v1"
    }
}
