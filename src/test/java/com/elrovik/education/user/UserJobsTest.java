package com.elrovik.education.user;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.elrovik.education.AppTest;
import com.elrovik.education.R;
import com.elrovik.education.ui.activity.home.HomePageActivity;

import org.junit.Test;

public class UserJobsTest extends AppTest {

    @Test
    public void personalCentre() throws Exception {
        loginNewUser("centre");
        HomePageActivity home = open(HomePageActivity.class, null);
        home.findViewById(R.id.ll_user).performClick();
        View root = home.findViewById(R.id.fl_content);
        await(() -> texts(root).contains("centre"));
        System.out.println("TEXTS: " + texts(root));
    }
}
