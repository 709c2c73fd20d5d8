package com.evterex.xem360;

import com.evterex.xem360.activity.MainActivity;
import com.evterex.xem360.sharedpreferences.SharedPreferencesUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class StartUpTest extends AppTest {

    @Test
    public void startUpChainOpensTheHomeScreen() throws Exception {
        MainActivity main = startApp();
        Application app = Application.getInstance();
        assertEquals("VN", SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("country_code"));
        assertTrue(app.isValidateRegion());
        assertEquals(4, app.getmCategories().size());
        assertEquals(4, app.getRealm().where(com.evterex.xem360.model.Category.class).count());
        assertEquals(3, app.getmHome().getMovies_Banners().size());
        assertEquals(2, app.getMovieUpdates().size());
        assertEquals("dev@xem360.example", app.getAppConfig().getDeveloper());
        assertNotNull(main);
    }
}
