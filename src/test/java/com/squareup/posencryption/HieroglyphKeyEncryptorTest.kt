/*
 * Checks that the encryptor from HieroglyphKeyEncryptorModule gives null until its key provider
 * has a current key. After that it must seal the PIN block with AES-GCM, using the ticket's bytes
 * as additional data. The test decrypts the output itself and checks the plain block. It reads the
 * first 12 bytes as the nonce and the rest as ciphertext with a 128-bit tag.
 */
package com.squareup.posencryption

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.squareup.ms.Minesweeper
import com.squareup.ms.MinesweeperTicket
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HieroglyphKeyEncryptorTest {
  @Test fun pinBlockIsEncryptedUnderTheCurrentKeyBoundToTheTicket() {
    val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
    var current: java.security.Key? = null
    val provider = object : HieroglyphKeyProvider {
      override suspend fun refreshKey(properties: HieroglyphKeyProperties) = HieroglyphKeyResult.HieroglyphKeyReady
      override fun currentKey() = current
    }
    val ticket = MinesweeperTicket(
      ApplicationProvider.getApplicationContext<Application>(),
      object : Minesweeper { override fun onLoggedIn() = Unit; override fun onLoggedOut() = Unit }
    )
    val encryptor = HieroglyphKeyEncryptorModule().hieroglyphKeyEncryptor(provider, EncryptionOperatorFactory(), ticket)

    // currentKey is still null here, so encryptPin returns null instead of a result.
    assertNull(encryptor.encryptPin(byteArrayOf(1, 2, 3, 4)))

    current = key
    // These ticket bytes must be the GCM additional data; decrypting with other bytes at updateAAD
    // would fail the tag check.
    ticket.update(byteArrayOf(9, 9))
    val sealed = encryptor.encryptPin(byteArrayOf(1, 2, 3, 4))!!.pinBlock
    val block = Cipher.getInstance("AES/GCM/NoPadding").run {
      init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, sealed.copyOfRange(0, 12)))
      updateAAD(byteArrayOf(9, 9))
      doFinal(sealed, 12, sealed.size - 12)
    }
    // ISO 9564 format 1: control 1, length 4, digits 1234, then fill.
    assertArrayEquals(byteArrayOf(0x14, 0x12, 0x34), block.copyOfRange(0, 3))
    // An 8-byte block means the sealed output was 12 nonce bytes + 8 + 16 tag bytes = 36.
    assertEquals(8, block.size)
  }
}
