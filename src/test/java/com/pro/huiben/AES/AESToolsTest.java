package com.pro.huiben.AES;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AESToolsTest {

    @Test
    public void requestBodyIsAesCbcBase64AndDecryptsBack() {
        String json = "{\"userkey\":\"abc\",\"phone\":\"13800000000\"}";
        String body = AESTools.encryptionByAES(json);
        assertEquals("SEb3xEYEEl3Q0cnCtMZcNx7KimBj7+ZDJ84OfFEbPyp/JlG8H+cPrZBlUzat3G48", body);
        assertEquals(json, AESTools.decryptByAES(body));
        assertEquals("", AESTools.decryptByAES("not base64"));
    }
}
