package com.galdalix.laxmidiamond;

import android.app.Activity;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of screens that show a toolbar with a title and, when asked, a back arrow. The subclass's
 * layout is placed under the toolbar of activity_base.
 */
public class BaseActivity extends AppCompatActivity
{
    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(R.layout.activity_base);
        getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.loutBaseContent), true);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    public Activity getActivity()
    {
        return this;
    }

    /**
     * Shows or hides the toolbar's back arrow, which closes the screen.
     */
    public void initBack(boolean isBack)
    {
        getSupportActionBar().setDisplayHomeAsUpEnabled(isBack);
    }

    public void setTitleText(String title)
    {
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
