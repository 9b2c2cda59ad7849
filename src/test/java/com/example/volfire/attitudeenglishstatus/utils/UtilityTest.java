package com.example.volfire.attitudeenglishstatus.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.animation.TranslateAnimation;

import com.example.volfire.attitudeenglishstatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static final int[][] TRANSITIONS = {
            {R.anim.slide_in_right, R.anim.slide_out_left},
            {R.anim.slide_in_left, R.anim.slide_out_right},
            {R.anim.slide_in_bottom, R.anim.slide_out_top},
            {R.anim.slide_in_top, R.anim.slide_out_bottom}};

    private static void assertTransition(Activity activity, int[] expected) {
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(expected[0], shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(expected[1], shadow.getPendingTransitionExitAnimationResourceId());
    }

    /** Waits (bounded) until Utility.toast's cooldown has ended, so no test inherits it. */
    public static void awaitToastCooldown() throws Exception {
        Field time = Utility.class.getDeclaredField("time");
        time.setAccessible(true);
        for (int i = 0; i < 100 && time.getInt(null) != 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(10, time.getInt(null));
    }

    @Test
    public void startActOverloadsSetFlagsExtrasAndTransitions() {
        Utility.startAct(activity, Activity.class, Intent.FLAG_ACTIVITY_NEW_TASK, Act.RIGHT_TO_LEFT);
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(activity).getNextStartedActivity().getFlags());
        assertTransition(activity, TRANSITIONS[0]);

        Utility.startAct(activity, Activity.class, "key", "value", Act.LEFT_TO_RIGHT);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        assertEquals("value", intent.getStringExtra("key"));
        assertTransition(activity, TRANSITIONS[1]);
        Utility.startAct(activity, Activity.class, "key", null, Act.LEFT_TO_RIGHT);
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra("key"));

        Bundle bundle = new Bundle();
        bundle.putInt("position", 3);
        Utility.startAct(activity, Activity.class, bundle, Act.BOTTOM_TO_TOP);
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getBundleExtra("bundle").getInt("position"));
        assertTransition(activity, TRANSITIONS[2]);

        Act[] acts = Act.values();
        for (int i = 0; i < acts.length; i++) {
            Utility.startAct(activity, Activity.class, acts[i]);
            assertTransition(activity, TRANSITIONS[i]);
            Utility.startAct(activity, Activity.class, "key", "value", i);
            assertEquals("value", shadowOf(activity).getNextStartedActivity().getStringExtra("key"));
            assertTransition(activity, TRANSITIONS[i]);
        }

        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        Utility.startAct(other, Activity.class);
        assertEquals(Activity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTransition(other, new int[]{-1, -1});
    }

    @Test
    public void toastIsThrottled() throws Exception {
        int shown = ShadowToast.shownToastCount();
        Utility.toast(activity, "first");
        Utility.toast(activity, "second");
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals("first", ShadowToast.getTextOfLatestToast());
        awaitToastCooldown();
    }

    @Test
    public void vibrateStartsTheShakeAnimation() {
        View view = new View(activity);
        Utility.vibrate(activity, view);
        assertTrue(view.getAnimation() instanceof TranslateAnimation);
    }

    @Test
    public void hasConnectionNeedsAConnectedActiveNetwork() {
        assertTrue(Utility.hasConnection(activity));
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(Utility.hasConnection(activity));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(Utility.hasConnection(activity));
    }

    @Test
    public void filesAndAssets() {
        Utility.writeToFile(activity, "a\nb", "notes");
        assertEquals("ab", Utility.readFromFile(activity, "notes"));
        assertEquals("", Utility.readFromFile(activity, "missing"));

        assertTrue(Utility.loadJSONFromAsset(activity, "fonts/AppFont.ttf").startsWith("\u0000\u0001\u0000\u0000"));
        assertNull(Utility.loadJSONFromAsset(activity, "missing.json"));
    }

    @Test
    public void nullChecks() {
        assertTrue(Utility.isNull(null));
        assertTrue(Utility.isNull(""));
        assertTrue(Utility.isNull("null"));
        assertFalse(Utility.isNull("NULL"));
        assertEquals("", Utility.filterNullEmptyValue("NULL"));
        assertEquals("", Utility.filterNullEmptyValue(null));
        assertEquals("text", Utility.filterNullEmptyValue("text"));
    }

    @Test
    public void shareAppSendsTheStoreLink() {
        String link = Utility.shareApp(activity);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), link);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
    }

    @Test
    public void exitAlertFinishesOnlyOnItsPositiveButton() {
        Utility.showExitAlert(activity);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(alert).getTitle());
        assertEquals("Do you want to exit?", shadowOf(alert).getMessage());
        assertEquals("Exit", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertFalse(activity.isFinishing());

        Utility.showExitAlert(activity);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
