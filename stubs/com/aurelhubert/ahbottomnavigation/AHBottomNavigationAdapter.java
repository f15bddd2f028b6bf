package com.aurelhubert.ahbottomnavigation;

import android.app.Activity;
import android.view.Menu;
import android.widget.PopupMenu;

/**
 * Stand-in for the AHBottomNavigation library's adapter: reads a menu's items and puts them into
 * the bar as tabs.
 */
public class AHBottomNavigationAdapter {
    private final Menu menu;

    public AHBottomNavigationAdapter(Activity activity, int menuRes) {
        PopupMenu popupMenu = new PopupMenu(activity, null);
        popupMenu.inflate(menuRes);
        menu = popupMenu.getMenu();
    }

    /** Puts the menu's items into the bar, each with its colour. */
    public void setupWithBottomNavigation(AHBottomNavigation navigation, int[] colors) {
        for (int i = 0; i < menu.size(); i++) {
            navigation.addItem(menu.getItem(i).getTitle(), menu.getItem(i).getIcon(), colors[i]);
        }
    }
}
