/*
 * Skill news list: NewsBulletinFragment's paging, with category 4 instead of 3.
 */
package com.belnorio.fragment;

public class NewsSkillFragment extends NewsBulletinFragment {
    @Override
    protected int type(int type) {
        return 4 ;
    }
}
