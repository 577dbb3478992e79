/*
 * Hosts the old flash-sale fragment through `OldHomeTabJobsTest.host`. It waits for a sale to
 * list, with its remaining count. It then checks that the category names were saved to preferences
 * for the next start.
 */
package com.cynolio.zsxiaogan.module.xgqianggou;

import android.support.v4.app.FragmentActivity;

import com.cynolio.zsxiaogan.BackendTest;
import com.cynolio.zsxiaogan.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;

import static com.cynolio.zsxiaogan.module.shouye.OldHomeTabJobsTest.host;
import static com.cynolio.zsxiaogan.module.wode.jifen.PointsJobsTest.screen;
import static org.junit.Assert.assertTrue;

/** The old flash-sale tab (category pages of sales on now; the categories are kept for the next start). */
@RunWith(org.robolectric.RobolectricTestRunner.class)
public class FlashSaleTabJobsTest extends BackendTest {

    @Test
    public void oldFlashSaleTabListsSalesAndKeepsTheCategories() throws Exception {
        FragmentActivity h = host(new XgqgFragment()).get();
        idleUntil(() -> screen(h).contains("烤鱼双人餐限时抢"));
        assertTrue(screen(h).contains("剩余: 18"));
        // The categories are saved comma-joined under "xgqg_type_name"; the empty default keeps
        // the wait polling until the save happens.
        idleUntil(() -> "全部,美食,休闲娱乐,丽人".equals(SpUtils.getString(h, "xgqg_type_name", "")));
    }
}
