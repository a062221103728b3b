package com.ixtabex.yjware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixtabex.yjware.Utils.AESCipher;
import com.ixtabex.yjware.Utils.ChangData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reply envelope every screen reads: ChangData with the key SharedPreferencesUtils derives from the token. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {
    private static final String REPLY = "{\"code\":\"1200\",\"msg\":\"成功\",\"data\":[]}";

    @Test
    public void repliesAreReadWithTheFixedKeyOrTheLoggedInUsersKey() throws Exception {
        assertEquals(REPLY, ChangData.changeData("{\"data\":\"0" + AESCipher.encrypt(REPLY) + "\"}"));

        String token = "0123456789abcdef0123456789abcdef";
        String sealed = "{\"data\":\"1" + AESCipher.encrypt("YOUR_AES" + token.substring(0, 8), REPLY) + "\"}";
        MyApplication.spUtils.setUserInfo("{\"id\":\"7\",\"token\":\"" + token + "\"}");
        assertEquals("IM_7_1", MyApplication.spUtils.getUserInfo().getIm_id());
        assertEquals(REPLY, ChangData.changeData(sealed));

        // another user's key can't read it, and the screens then say 数据解析失败
        MyApplication.spUtils.setUserInfo("{\"id\":\"8\",\"token\":\"fedcba9876543210fedcba9876543210\"}");
        MyApplication.spUtils.getUserInfo();
        assertNull(ChangData.changeData(sealed));
    }
}
