/*
 * Opens one screen in Robolectric as chosen by system properties, settles it, and can tap a list
 * row and open the activity that the tap started. It then prints the activity's class name and its
 * visible texts. The fragment property names a class in the fragments package, hosted in a plain
 * FragmentActivity. Otherwise the screen property names a class in the activities package. For a
 * fragment it also prints the calls that the cached Flutter engine received.
 */
package com.drabetro.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.xjmty.wlmqrmt.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.flutter.embedding.engine.FlutterEngineCache;

/** Starts one screen as Android would and prints what it shows; see README. */
public class Launch extends ScreenTest {
    @Test
    public void run() throws Exception {
        Bundle extras = new Bundle();
        System.getProperties().forEach((key, value) -> {
            // The limit of 2 keeps later dots, so extra.a.b gives the key a.b. A key with no dot
            // never reaches name[1].
            String[] name = key.toString().split("\\.", 2);
            if (name[0].equals("extra")) {
                extras.putString(name[1], value.toString());
            } else if (name[0].equals("int")) {
                // A value that is not a whole number throws here and fails the run.
                extras.putInt(name[1], Integer.parseInt(value.toString()));
            }
        });
        String fragmentName = System.getProperty("fragment");
        Activity activity;
        if (fragmentName != null) {
            Fragment fragment = (Fragment) Class.forName("com.drabetro.cloud.fragments." + fragmentName).newInstance();
            fragment.setArguments(extras);
            // commitNow attaches the fragment before settle runs.
            activity = Robolectric.setupActivity(FragmentActivity.class);
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        } else {
            // With neither fragment nor screen set, the class name ends in null and loading it
            // throws.
            activity = start(new Intent(app, Class.forName("com.drabetro.cloud.activities." + System.getProperty("screen"))).putExtras(extras));
        }
        settle();
        if (System.getProperty("tap") != null) {
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            // The tapped position must already be laid out, or no holder is found and the click
            // throws.
            list.findViewHolderForAdapterPosition(Integer.getInteger("tap")).itemView.performClick();
            activity = start(shadowOf(activity).getNextStartedActivity());
            settle();
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println(activity.getClass().getName());
        printTexts(screen);
        if (fragmentName != null) {
            FlutterEngineCache.getInstance().get("drabetro_one").received.forEach(System.out::println);
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // setup runs create, start and resume, as a real launch would.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Visible texts in layout order, which on these screens runs top to bottom. */
    private static void printTexts(View view) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Recursion stops at hidden groups, and a parent's text prints before its children's
        // texts.
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
