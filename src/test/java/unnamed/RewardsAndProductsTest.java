/*
 * Covers RewardRedeemTask and parcelling of ProductDetails. Redeeming 4 from a bucket of 10
 * reports a change with no error and leaves 6. With no balance set, validate returns true and
 * reports error code -107 through the callback; once balance is 3, it returns false. A
 * ProductDetails written to a Parcel and read back through CREATOR keeps its fields, its caption
 * list and its property map.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RewardsAndProductsTest {

    @Test
    public void redeemTakesTheAmountFromItsBucket() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The credit count is set through a static call, so it is shared state, which this test
        // fixes at 10 before redeeming.
        BucketStore.setCreditCount("gifts", 10);
        JSONObject args = new JSONObject().put("amount", 4).put("bucket", "gifts");
        RewardRedeemTask task = new RewardRedeemTask("redeem", args, context);
        // The callback writes into an array because a lambda can only capture locals that are
        // effectively final.
        Object[] outcome = new Object[2];
        task.callback = (changed, error) -> {
            outcome[0] = changed;
            outcome[1] = error;
        };

        // The outcome is read as soon as redeem returns, so these checks pass only if the callback
        // ran during the call.
        task.redeem(null, null);

        assertEquals(true, outcome[0]);
        assertNull(outcome[1]);
        assertEquals(6, BucketStore.getCreditCount("gifts"));
    }

    @Test
    public void redeemIsRefusedWithoutABalance() throws Exception {
        RewardRedeemTask task = new RewardRedeemTask("redeem", new JSONObject(), RuntimeEnvironment.getApplication());
        RewardError[] error = new RewardError[1];
        task.callback = (changed, e) -> error[0] = e;

        assertTrue(task.validate(RuntimeEnvironment.getApplication()));
        assertEquals(-107, error[0].getErrorCode());
        task.balance = 3;
        assertFalse(task.validate(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void productDetailsSurviveAParcel() {
        ProductDetails details = new ProductDetails();
        details.productName = "Mug";
        details.price = 9.5;
        details.priceCurrency = PriceCurrency.EUR;
        details.productCategory = ProductCategory.HOME_AND_GARDEN;
        details.condition = ProductDetails.Condition.NEW;
        details.ratingCount = 12;
        details.imageCaptions.add("front");
        details.customProperties.put("colour", "blue");
        Parcel parcel = Parcel.obtain();
        details.writeToParcel(parcel, 0);
        // setDataPosition(0) rewinds the parcel, so createFromParcel reads from the first value
        // written instead of from the end.
        parcel.setDataPosition(0);

        ProductDetails copy = (ProductDetails) ProductDetails.CREATOR.createFromParcel(parcel);

        assertEquals("Mug", copy.productName);
        assertEquals(9.5, copy.price, 0);
        assertEquals(PriceCurrency.EUR, copy.priceCurrency);
        assertEquals(ProductCategory.HOME_AND_GARDEN, copy.productCategory);
        assertEquals(ProductDetails.Condition.NEW, copy.condition);
        assertEquals(Integer.valueOf(12), copy.ratingCount);
        // contentSchema was never set, so it must come back null and not as some default.
        assertNull(copy.contentSchema);
        assertEquals("front", copy.imageCaptions.get(0));
        assertEquals("blue", copy.customProperties.get("colour"));
    }
}
