/*
 * Checks that a call made with an expired token still succeeds. The repository from
 * AppDataDourceInjection is given user id 1 and the token "outdated", and getUserInfo is awaited
 * with blockingFirst. A normal reply is expected, along with a replaced stored token that the
 * server accepts on a second call.
 */
package com.dalvolor.microclassroom.model;

import static com.dalvolor.microclassroom.Screens.newRun;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.dalvolor.microclassroom.app.AppDataDourceInjection;
import com.dalvolor.microclassroom.bean.UserBean;

import me.goldze.mvvmhabit.http.BaseResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpTokenInterceptorTest {

    @Before
    public void setUp() {
        newRun();
    }

    @Test
    public void outdatedTokenIsRefreshedAndTheCallRepeated() {
        DataSourceRepository model = AppDataDourceInjection.provideRepository();
        model.saveUserId("1");
        model.saveToken("outdated");

        // blockingFirst waits for the first emission, so the refresh and the repeated call have
        // both happened before the asserts run.
        BaseResponse<UserBean> response = model.getUserInfo(model.getToken(), model.getUserId()).blockingFirst();

        assertEquals(0, response.getErrcode());
        assertEquals("13800000001", response.getData().getUser_mobile());
        // The repository's token must have been replaced during that call; reading it afterwards
        // shows the refresh was saved.
        String fresh = model.getToken();
        assertNotEquals("outdated", fresh);
        assertEquals("the stored token is the one the server now accepts",
                0, model.getUserInfo(fresh, "1").blockingFirst().getErrcode());
    }
}
