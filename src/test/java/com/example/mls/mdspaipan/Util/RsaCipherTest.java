package com.example.mls.mdspaipan.Util;

import static org.junit.Assert.assertEquals;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Test;

public class RsaCipherTest {

    @After
    public void clearKey() {
        System.clearProperty("mds.rsa.key");
    }

    /** UpdatePwd's new password is readable by whoever holds the private half of mds.rsa.key. */
    @Test
    public void encryptsWithTheKeyFromTheSetting() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        KeyPair pair = gen.generateKeyPair();
        System.setProperty("mds.rsa.key", RsaCipher.bytesToHex(pair.getPublic().getEncoded()));

        String hex = new RsaCipher().encryptString("abc123");

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        assertEquals("abc123", new String(cipher.doFinal(RsaCipher.hexToBytes(hex))));
    }
}
