package com.melremex.admenotapp.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.melremex.admenotapp.R;
import com.melremex.admenotapp.data.deeplink.UserhashWrapper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashVMTest {

    @Test
    public void linkDataChoosesVerificationThenResetElseNothing() throws Exception {
        SplashVM vm = new SplashVM();
        // A link with both codes counts as email verification.
        vm.parseBranchDeepLinkData(new JSONObject()
                .put("confirm_code", "c1").put("reset_code", "r1").put("username_hash", "h1"));
        UserhashWrapper verify = vm.brandLandingParams.getValue();
        assertEquals("c1", verify.getCode());
        assertTrue(verify.isEmailVerification());

        vm.parseBranchDeepLinkData(new JSONObject().put("reset_code", "r2").put("username_hash", "h2"));
        UserhashWrapper reset = vm.brandLandingParams.getValue();
        assertEquals("h2", reset.getUsernameHash());
        assertFalse(reset.isEmailVerification());

        // A code without its user hash, or no link data, posts only the empty message.
        SplashVM other = new SplashVM();
        other.parseBranchDeepLinkData(new JSONObject().put("confirm_code", "c3"));
        assertEquals(Integer.valueOf(R.string.text_empty), other.exceptionMessage.getValue());
        other.exceptionMessage.setValue(null);
        other.parseBranchDeepLinkData(null);
        assertEquals(Integer.valueOf(R.string.text_empty), other.exceptionMessage.getValue());
        assertNull(other.brandLandingParams.getValue());

        // So does a shared-mail link whose mail id is not a number.
        other.exceptionMessage.setValue(null);
        other.parseBranchDeepLinkData(new JSONObject().put("shared_email_id", "7").put("email_id", "x7")
                .put("subject", "s").put("classification", "ORDER").put("share_section", "shared")
                .put("epoch_timestamp", "1").put("brand_name", "Bolt"));
        assertEquals(Integer.valueOf(R.string.text_empty), other.exceptionMessage.getValue());
    }
}
