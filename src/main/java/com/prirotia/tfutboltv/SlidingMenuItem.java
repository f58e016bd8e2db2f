/*
 * Immutable record of one sliding-menu entry: its owning menu fragment, title, icon resource and
 * section id, all fixed at construction.
 */
package com.prirotia.tfutboltv;

class SlidingMenuItem {  
	
	final SlidingMenuFragment fragment;
	
    final String title;                  //menu item title 
    final int iconRes;                  //menu item resource id 
    private final int menuId;
    
    public SlidingMenuItem( SlidingMenuFragment menuFragment, String itemTitle, int icon, int sectionId) {  
    	fragment = menuFragment;
        title = itemTitle;  
        iconRes = icon;  
        menuId = sectionId;
    }  

    
    public int getMenuId(){return menuId;}
}
