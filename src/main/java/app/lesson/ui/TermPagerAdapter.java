/*
 * Supplies pages to a fragment pager. Each addPage call appends a fragment class and its argument
 * Bundle, and getItem instantiates that class by name with those arguments. Page titles come from
 * the position alone, not from the title passed in.
 */
package app.lesson.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public final class TermPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
   public Context context;
   public ArrayList entries;

   public TermPagerAdapter(Context context, androidx.fragment.app.FragmentManager fm) {
      super(fm);
      this.context = context;
      this.entries = new ArrayList();
   }
   
   /**
    * Pages appear in the order they are added, and the title parameter is not stored.
    */
   public final void addPage(String title, Class<?> classType, Bundle args) {
      this.entries.add(new TermPagerAdapter.PageEntry(classType, args));
   }

   @Override
   public final int getCount() {
      return this.entries.size();
   }

   @Override
   public final Fragment getItem(int position) {
      TermPagerAdapter.PageEntry entry = (TermPagerAdapter.PageEntry)this.entries.get(position);
      // FragmentPagerAdapter calls getItem only when the manager holds no fragment for the
      // position yet, so each new instance receives the stored Bundle.
      return Fragment.instantiate(this.context, entry.pageClass.getName(), entry.arguments);
   }

   @Override
   public final CharSequence getPageTitle(int position) {
      // Position 0 is 'All terms' and position 1 is 'Lesson-specific', while every later page
      // shares one fixed title.
      return position == 0?"All terms":(position == 1?"Lesson-specific": "string");
   }

   public static final class PageEntry {
      public final Class<?> pageClass;
      public final Bundle arguments;

      public PageEntry(Class classType, Bundle argument) {
         this.pageClass = classType;
         this.arguments = argument;
      }
   }
}
