/*
 * Starts the city shake screen with a fresh LeYaoGoService and checks its title. It then reads the
 * private animatorList and soundPool fields of the CityShakeCardAnimaUtil singleton by reflection.
 * There must be nine card animators. After a click on the shake view and a simulated load of the
 * shake sound, the pool must report that sound as played.
 */
package com.alnolin.discover.ui.cityshake.activity;

import android.animation.ValueAnimator;
import android.media.SoundPool;
import android.view.View;

import com.alnolin.discover.app.util.CityShakeCardAnimaUtil;
import com.bratelio.leyaoxiu2.live.BaseInitService;
import com.bratelio.lxlibrary.R;
import com.melnoro.leyaogo.service.LeYaoGoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the city shake screen starts its nine card animations, and a shake plays the shake sound. */
@RunWith(RobolectricTestRunner.class)
public class CityShakeMainActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void cardsFloatAndShakePlaysTheSound() throws Exception {
        // Clears the static instance so the service's setup runs again for this test.
        BaseInitService.initService = null;
        Robolectric.buildService(LeYaoGoService.class).create();
        CityShakeMainActivity activity = Robolectric.buildActivity(CityShakeMainActivity.class).setup().get();
        assertEquals("全城摇", ((android.widget.TextView) activity.findViewById(R.id.title)).getText().toString());
        // once laid out, each card gets its own endless animation (Robolectric runs them to the end at once)
        Field cards = CityShakeCardAnimaUtil.class.getDeclaredField("animatorList");
        cards.setAccessible(true);
        // The field is read from the singleton returned by getInstance(), the same object the
        // activity uses.
        List<ValueAnimator> animators = (List<ValueAnimator>) cards.get(CityShakeCardAnimaUtil.getInstance());
        assertEquals(9, animators.size());

        View shake = activity.findViewById(R.id.iv_shake);
        shake.performClick();
        Field pool = CityShakeCardAnimaUtil.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        SoundPool sounds = (SoundPool) pool.get(CityShakeCardAnimaUtil.getInstance());
        // Reports the resource as loaded; the next assertion passes only if a play of that sound
        // was recorded on the pool.
        shadowOf(sounds).notifyResourceLoaded(R.raw.shake, true);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.shake));
    }
}
