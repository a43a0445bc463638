package com.elrovik.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elrovik.education.network.ApiService;
import com.elrovik.education.utils.SPUtils;
import com.elrovik.education.viewmodel.BaseViewModel;
import com.elrovik.education.viewmodel.WelcomeViewModel;
import com.elrovik.education.viewmodel.bean.ConfigBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.List;

/** The splash's config fetch and the shared upload, through the real ApiService and RxJavaUtils. */
public class NetworkTest extends AppTest {

    private final Object[] result = new Object[2];

    @Test
    public void configIsFetchedAndSaved() {
        WelcomeViewModel vm = new WelcomeViewModel(RuntimeEnvironment.getApplication());
        vm.setOnWelcomeCallBack((ok, r) -> { result[0] = ok; result[1] = r; });
        vm.getImageUrl(null);
        await(() -> result[0] != null);
        assertEquals(true, result[0]);
        ConfigBean bean = (ConfigBean) result[1];
        assertEquals(bean.getShopinfo().getApp_kp_img(), SPUtils.getString("welcomeUrl", null));
        assertEquals(bean.getShopinfo().getApp_lb_img(), SPUtils.getString("homeTopUrl", null));
        assertEquals(bean.getGk_text1(), SPUtils.getString("gk_text1", null));
        assertEquals(bean.getGk_text2(), SPUtils.getString("gk_text2", null));
        assertEquals(bean.getGk_tianshu(), SPUtils.getInt("gk_tianshu", -1));
        assertTrue(bean.getShopinfo().getApp_kp_img().startsWith("/uploads/"));
    }

    @Test
    public void configFailureReachesCallbackWithServerMessage() {
        WelcomeViewModel vm = new WelcomeViewModel(RuntimeEnvironment.getApplication());
        vm.setOnWelcomeCallBack((ok, r) -> { result[0] = ok; result[1] = r; });
        vm.getImageUrl("no_such_group");
        await(() -> result[0] != null);
        assertEquals(false, result[0]);
        assertEquals("配置不存在", result[1]);
        assertEquals("配置不存在", lastToast());
    }

    @Test
    public void uploadStoresImageAndServesItBack() throws Exception {
        loginNewUser("uploader");
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "small.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3, 4};
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(bytes);
        }
        BaseViewModel vm = new BaseViewModel(RuntimeEnvironment.getApplication());
        vm.setOnBaseCallBack(new BaseViewModel.OnBaseCallBack() {
            @Override public void uploadReturn(boolean ok, Object r) { result[0] = ok; result[1] = r; }
            @Override public void getProfileReturn(boolean ok, Object r) { }
            @Override public void UserDataListsReturn(boolean ok, Object r) { }
            @Override public void toggleFocusReturn(boolean ok, Object r) { }
        });
        vm.upload(RuntimeEnvironment.getApplication(), Collections.singletonList(png.getPath()));
        await(() -> result[0] != null);
        assertEquals(true, result[0]);
        @SuppressWarnings("unchecked") List<String> urls = (List<String>) result[1];
        assertEquals(1, urls.size());
        try (InputStream in = new URL(ApiService.getImgUrl(urls.get(0))).openStream()) {
            byte[] back = new byte[64];
            int n = in.read(back);
            assertEquals(bytes.length, n);
        }
    }
}
