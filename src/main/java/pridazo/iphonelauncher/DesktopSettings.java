/*
 * Shows two groups of five options with values 2 through 6, one group held in row-named views and
 * one in column-named views, and saves the chosen value of each group in its own SharedPreferences
 * file. On creation both stored values are read and used for the first highlight. After that, each
 * tap clears its group's highlight, highlights the tapped view and writes the new value. The view
 * lookups, the highlight helpers and the preference getters and setters all serve that single
 * tap-and-save path.
 */
package pridazo.iphonelauncher;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import pridazo.iphonelauncher.Admob.Native_Ads;

public class DesktopSettings extends AppCompatActivity {

    /**
     * Back arrow, wired to the same action as the system back key.
     */
    ImageView btn_back;
    /**
     * Five row option views and five column option views; the digit in each name is the value that
     * view stores when tapped.
     */
    TextView txt_col_2, txt_col_3, txt_col_4, txt_col_5, txt_col_6, txt_row_2, txt_row_3, txt_row_4, txt_row_5, txt_row_6;

    /**
     * Read from preferences once in onCreate for the first highlight; the click handlers save new
     * values without updating these fields.
     */
    int rowIS, colIS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lookups must follow setContentView, and all ten option views must be assigned before
        // checkWhichRowSel and checkWhichColSel run, because those and the Deselected methods
        // touch every one of them.
        setContentView(R.layout.activity_desktop_settings);
        new Native_Ads(this).Large_Banner(findViewById(R.id.larger_banner));
        btn_back = findViewById(R.id.btn_back);

        txt_row_2 = findViewById(R.id.txt_row_2);
        txt_row_3 = findViewById(R.id.txt_row_3);
        txt_row_4 = findViewById(R.id.txt_row_4);
        txt_row_5 = findViewById(R.id.txt_row_5);
        txt_row_6 = findViewById(R.id.txt_row_6);
        txt_col_2 = findViewById(R.id.txt_col_2);
        txt_col_3 = findViewById(R.id.txt_col_3);
        txt_col_4 = findViewById(R.id.txt_col_4);
        txt_col_5 = findViewById(R.id.txt_col_5);
        txt_col_6 = findViewById(R.id.txt_col_6);
        // With nothing stored yet these return 4 and 5, so on first open the 4 row option and the
        // 5 column option are highlighted.
        rowIS = getRowis();
        colIS = getColis();

        checkWhichRowSel(rowIS);
        checkWhichColSel(colIS);

        // Each row handler clears all five row highlights, then highlights the tapped view, then
        // saves its value; the column handlers below do the same for their group, so after any tap
        // exactly one option per group looks selected.
        txt_row_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DeselectedRow();
                selectedText(txt_row_2);

                storeRowis(2);
            }
        });
        txt_row_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeselectedRow();
                selectedText(txt_row_3);

                storeRowis(3);
            }
        });

        txt_row_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeselectedRow();
                selectedText(txt_row_4);

                storeRowis(4);
            }
        });

        txt_row_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeselectedRow();
                selectedText(txt_row_5);

                storeRowis(5);
            }
        });

        txt_row_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeselectedRow();
                selectedText(txt_row_6);

                storeRowis(6);
            }
        });

        txt_col_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeselectedCol();
                selectedText(txt_col_2);
                storeColis(2);

            }
        });

        txt_col_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeselectedCol();
                selectedText(txt_col_3);
                storeColis(3);
            }
        });

        txt_col_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeselectedCol();
                selectedText(txt_col_4);
                storeColis(4);
            }
        });

        txt_col_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeselectedCol();
                selectedText(txt_col_5);
                storeColis(5);
            }
        });

        txt_col_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeselectedCol();
                selectedText(txt_col_6);
                storeColis(6);
            }
        });


        // Choices are already saved on each tap, so leaving through this button writes nothing
        // further.
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Resets every row view to the unselected look and then highlights the one matching rowis; a
     * stored value outside 2..6, for example 7, matches no branch and leaves all five unselected.
     */
    private void checkWhichRowSel(int rowis) {

        DeselectedRow();

        if (rowis == 2) {
            txt_row_2.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg_sel));
            txt_row_2.setTextColor(getResources().getColor(R.color.black));
        } else if (rowis == 3) {
            txt_row_3.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg_sel));
            txt_row_3.setTextColor(getResources().getColor(R.color.black));
        } else if (rowis == 4) {
            txt_row_4.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg_sel));
            txt_row_4.setTextColor(getResources().getColor(R.color.black));
        } else if (rowis == 5) {
            txt_row_5.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg_sel));
            txt_row_5.setTextColor(getResources().getColor(R.color.black));
        } else if (rowis == 6) {
            txt_row_6.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg_sel));
            txt_row_6.setTextColor(getResources().getColor(R.color.black));
        }


    }

    /**
     * Column counterpart of checkWhichRowSel, with the same reset-then-highlight order and the
     * same 2..6 range.
     */
    private void checkWhichColSel(int colis) {
        DeselectedCol();

        if (colis == 2) {
            txt_col_2.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg_sel));
            txt_col_2.setTextColor(getResources().getColor(R.color.black));
        } else if (colis == 3) {
            txt_col_3.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg_sel));
            txt_col_3.setTextColor(getResources().getColor(R.color.black));
        } else if (colis == 4) {
            txt_col_4.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg_sel));
            txt_col_4.setTextColor(getResources().getColor(R.color.black));
        } else if (colis == 5) {
            txt_col_5.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg_sel));
            txt_col_5.setTextColor(getResources().getColor(R.color.black));
        } else if (colis == 6) {
            txt_col_6.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg_sel));
            txt_col_6.setTextColor(getResources().getColor(R.color.black));
        }


    }

    /**
     * Selected look is the settings_btns_bg_sel background with black text; the Deselected methods
     * restore settings_btns_bg with white text.
     */
    public void selectedText(TextView textView) {
        textView.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg_sel));
        textView.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Must run before selectedText in a handler, otherwise the previously chosen row would stay
     * highlighted next to the new one.
     */
    public void DeselectedRow() {
        txt_row_2.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_row_2.setTextColor(getResources().getColor(R.color.white));

        txt_row_3.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_row_3.setTextColor(getResources().getColor(R.color.white));

        txt_row_4.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_row_4.setTextColor(getResources().getColor(R.color.white));

        txt_row_5.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_row_5.setTextColor(getResources().getColor(R.color.white));

        txt_row_6.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_row_6.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Touches only column views, so the row and column groups keep independent selections.
     */
    public void DeselectedCol() {
        txt_col_2.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_col_2.setTextColor(getResources().getColor(R.color.white));

        txt_col_3.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_col_3.setTextColor(getResources().getColor(R.color.white));

        txt_col_4.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_col_4.setTextColor(getResources().getColor(R.color.white));

        txt_col_5.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_col_5.setTextColor(getResources().getColor(R.color.white));

        txt_col_6.setBackground(getResources().getDrawable(R.drawable.settings_btns_bg));
        txt_col_6.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following getRowis() already sees the new value.
     */
    public void storeRowis(int rowis) {
        SharedPreferences settings = getSharedPreferences("row_is", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("show_row_is", rowis);
        editor.apply();
    }

    /**
     * Falls back to 4 when nothing has been stored under show_row_is in the row_is file.
     */
    public int getRowis() {
        SharedPreferences settings = getSharedPreferences("row_is", MODE_PRIVATE);
        return (settings.getInt("show_row_is", 4));
    }

    /**
     * Column values live in a separate file, col_is, from the row setting; the file and key names
     * here must match getColis or saved choices are not read back.
     */
    public void storeColis(int colis) {
        SharedPreferences settings = getSharedPreferences("col_is", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("show_col_is", colis);
        editor.apply();
    }

    /**
     * Falls back to 5 when no column value is stored, for example on first launch.
     */
    public int getColis() {
        SharedPreferences settings = getSharedPreferences("col_is", MODE_PRIVATE);
        return (settings.getInt("show_col_is", 5));
    }
}
