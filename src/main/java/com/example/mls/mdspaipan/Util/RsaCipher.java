/*
 * Encrypts strings with an RSA public key and returns the result as lowercase hex. The key comes
 * as X.509-encoded hex from the "mds.rsa.key" system property, with a built-in default.
 * encryptString converts the hex to bytes, parses the key, encrypts with PKCS#1 v1.5 padding and
 * hex-encodes the output; a failure at any step is printed and leads to a null result.
 */
package com.example.mls.mdspaipan.Util;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {
    String publicKeyHex;

    public RsaCipher(){
        this.publicKeyHex = System.getProperty("mds.rsa.key", "305c300d06092a864886f70d0101010500034b003048024100b8a7788766c3492146538301fec3ed16" +
                "1f1b456bd596800cf3ce12da16f1ea31b05cac9862a4b50689c5ca212be976e5890ad616b49211535" +
                "5a8713c88003e930203010001");
    }

    private PublicKey parsePublicKey(byte[] publicKey) {
        PublicKey publicK = null;
        X509EncodedKeySpec x509 = new X509EncodedKeySpec(publicKey);
        try {
            publicK = KeyFactory.getInstance("RSA").generatePublic(x509);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException nsae ) {
            nsae.printStackTrace();
        }
        return publicK;
    }

    private byte[] encrypt(PublicKey publicKey, byte[] encryText) {
        byte[] bytes = null;
        try {
            Cipher cipher  = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            bytes = cipher.doFinal(encryText);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * The text is turned into bytes with the platform default charset. If the key or the cipher
     * fails, encrypt returns null and bytesToHex turns that into null.
     */
    public String encryptString(String plainText){
        byte[] publicKeyBytes = hexToBytes(this.publicKeyHex);
        PublicKey publicK = parsePublicKey(publicKeyBytes);
        byte[] encryBytes = encrypt(publicK, plainText.getBytes());
        String encryString = bytesToHex(encryBytes);
        return encryString;
    }

    /**
     * Only lowercase hex digits are accepted; an uppercase or other character makes the result
     * null. An odd final character is ignored. For example, "0a" gives high 0 and low 10, so the
     * byte is 10.
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }
        int length = hex.length() / 2;
        char[] hexChars = hex.toCharArray();
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int high = "0123456789abcdef".indexOf(hexChars[pos]);
            int low = "0123456789abcdef".indexOf(hexChars[pos + 1]);
            if (high == -1 || low == -1) {
                return null;
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /**
     * The & 15 masks away the sign bits of the arithmetic shift. For example, byte 0xAB (-85) >> 4
     * is -6, -6 & 15 is 10 ('a'), and the low nibble is 11 ('b'), giving "ab".
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        char[] chars = new char[(bytes.length * 2)];
        char[] hexArray = "0123456789abcdef".toCharArray();
        int count = 0;
        for (int i = 0; i < bytes.length; i++) {
            int next = count + 1;
            chars[count] = hexArray[(bytes[i] >> 4) & 15];
            count = next + 1;
            chars[next] = hexArray[bytes[i] & 15];
        }
        return new String(chars);
    }
}
