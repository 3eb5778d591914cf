/*
 * Serves two separate roles, chosen by constructor. With no arguments, its fields hold drawable-id
 * arrays that getTintList uses to pick a tint list for a drawable. With a database, its fields
 * hold adapters and a converter used for transactional upsert, update and delete of download
 * records, and for reading or observing the PlayerModDownloadEntity table. Methods of one role
 * cast the fields to that role's types, so calling them on an instance built for the other role
 * throws ClassCastException. Static helpers build button tint lists and apply cached color
 * filters.
 */
package com.beldazo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import com.beldazo.core.db.AppDatabase;
import com.beldazo.main.R;

import java.util.ArrayList;

public final class ModDownloadDao
{

    // Each field holds either a tint resource list or a DAO dependency, depending on the constructor used.
    public final Object database;

    /**
     * In the tint role, these are ids that get the colorControlNormal tint in getTintList; in the
     * database role, this is the insert adapter used by upsert.
     */
    public final Object insertAdapter;

    /**
     * In the database role, holds the plan-state converter.
     */
    public final Object converters;

    /**
     * In the database role, this is the adapter whose statement performs delete.
     */
    public final Object deleteAdapter;

    /**
     * In the tint role, these are ids tinted with abc_tint_default; in the database role, this is
     * the adapter used by update.
     */
    public final Object updateAdapter;

    /**
     * In the tint role, these are ids tinted with abc_tint_btn_checkable; in the database role,
     * this is a GenericAdapter.
     */
    public final Object extraAdapter;

    /**
     * Specific drawable ids are checked first, then the id arrays, and null is returned when
     * nothing matches. This needs the no-argument constructor, because the arrays are cast to
     * int[]. For example, abc_btn_radio_material is in extraAdapter and gets
     * abc_tint_btn_checkable.
     */
    public final ColorStateList getTintList(Context context, int resid)
    {
        if (resid == R.drawable.abc_edit_text_material)
        {
            return ArrayBase.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (resid == R.drawable.abc_switch_track_mtrl_alpha)
        {
            return ArrayBase.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (resid == R.drawable.abc_switch_thumb_material)
        {
            // A ColorStateList uses the first spec that matches a view's state, so disabled is
            // listed before checked and the enabled entry comes last.
            int states[][] = new int[3][];
            int colors[] = new int[3];
            ColorStateList nativeColorStateList = ThemeAttrs.resolveColorStateList(context, R.attr.colorSwitchThumbNormal);
            // Without a stateful theme list, the disabled and enabled colors are resolved from the
            // attribute directly, through two different helpers.
            if (nativeColorStateList == null || !nativeColorStateList.isStateful())
            {
                states[0] = ThemeAttrs.DISABLED_STATE;
                colors[0] = ThemeAttrs.resolveThemeColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = ThemeAttrs.CHECKED_STATE;
                colors[1] = ThemeAttrs.resolveColorAttribute(context, R.attr.colorControlActivated);
                states[2] = ThemeAttrs.ENABLED_STATE;
                colors[2] = ThemeAttrs.resolveColorAttribute(context, R.attr.colorSwitchThumbNormal);
            } else
            {
                states[0] = ThemeAttrs.DISABLED_STATE;
                // Falls back to 0, fully transparent, if the theme list has no color for the
                // disabled state.
                colors[0] = nativeColorStateList.getColorForState(states[0], 0);
                states[1] = ThemeAttrs.CHECKED_STATE;
                // Checked uses colorControlActivated in both branches, so the theme list never
                // decides it.
                colors[1] = ThemeAttrs.resolveColorAttribute(context, R.attr.colorControlActivated);
                states[2] = ThemeAttrs.ENABLED_STATE;
                // The theme list's default color serves as the enabled color.
                colors[2] = nativeColorStateList.getDefaultColor();
            }
            return new ColorStateList(states, colors);
        }
        if (resid == R.drawable.abc_btn_default_mtrl_shape)
        {
            return createButtonTintList(context, ThemeAttrs.resolveColorAttribute(context, R.attr.colorButtonNormal));
        }
        if (resid == R.drawable.abc_btn_borderless_material)
        {
            // A base color of 0 is fully transparent, so the borderless button's enabled state is
            // transparent.
            return createButtonTintList(context, 0);
        }
        if (resid == R.drawable.abc_btn_colored_material)
        {
            return createButtonTintList(context, ThemeAttrs.resolveColorAttribute(context, R.attr.colorAccent));
        }
        // Two different drawables share the spinner tint.
        if (resid == R.drawable.abc_spinner_mtrl_am_alpha || resid == R.drawable.abc_spinner_textfield_background_material)
        {
            return ArrayBase.getColorStateList(context, R.color.abc_tint_spinner);
        }
        // Array lookups run after the explicit id checks, so an id matched both ways takes the
        // earlier tint.
        if (contains((int[]) insertAdapter, resid))
        {
            return ThemeAttrs.resolveColorStateList(context, R.attr.colorControlNormal);
        }
        if (contains((int[]) updateAdapter, resid))
        {
            return ArrayBase.getColorStateList(context, R.color.abc_tint_default);
        }
        if (contains((int[]) extraAdapter, resid))
        {
            return ArrayBase.getColorStateList(context, R.color.abc_tint_btn_checkable);
        }
        if (resid == R.drawable.abc_seekbar_thumb_material)
        {
            return ArrayBase.getColorStateList(context, R.color.abc_tint_seek_thumb);
        } else
        {
            // Null means this drawable gets no tint list from here.
            return null;
        }
    }

    public ModDownloadDao()
    {
        // Fills every field with drawable-id arrays; the database methods cast these fields to
        // other types and cannot run on such an instance.
        database = new int[] {
            R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha,
            R.drawable.abc_ab_share_pack_mtrl_alpha
        };
        insertAdapter = new int[] {
            R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material,
            R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
            R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha,
            R.drawable.abc_ic_menu_paste_mtrl_am_alpha
        };
        converters = new int[] {
            R.drawable.abc_textfield_activated_mtrl_alpha,
            R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha,
            R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl,
            R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl
        };
        deleteAdapter = new int[] {
            R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg,
            R.drawable.abc_menu_hardkey_panel_mtrl_mult
        };
        updateAdapter = new int[] {
            R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material
        };
        extraAdapter = new int[] {
            R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material,
            R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim
        };
    }

    /**
     * Linear scan. An empty array gives false, and a null array throws NullPointerException when
     * the loop starts.
     */
    public static boolean contains(int ids[], int id)
    {
        for (int candidate : ids)
        {
            if (candidate == id)
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds four states in the order disabled, pressed, focused, enabled. Pressed and focused
     * both use the highlight composited over baseColor, and enabled uses baseColor itself.
     */
    public static ColorStateList createButtonTintList(Context context, int baseColor)
    {
        int states[][] = new int[4][];
        int highlight = ThemeAttrs.resolveColorAttribute(context, R.attr.colorControlHighlight);
        // The disabled color comes from the theme's colorButtonNormal whatever baseColor is, so
        // all three button cases in getTintList share it.
        int disabled = ThemeAttrs.resolveThemeColor(context, R.attr.colorButtonNormal);
        states[0] = ThemeAttrs.DISABLED_STATE;
        states[1] = ThemeAttrs.PRESSED_STATE;
        // Pressed and focused are computed separately from the same arguments, so they come out
        // equal.
        int pressed = ColorBlend.compositeColors(highlight, baseColor);
        states[2] = ThemeAttrs.FOCUSED_STATE;
        int focused = ColorBlend.compositeColors(highlight, baseColor);
        states[3] = ThemeAttrs.ENABLED_STATE;
        int colors[] = {disabled, pressed, focused, baseColor};
        return new ColorStateList(states, colors);
    }

    public static void tintDrawable(Drawable drawable, int color, PorterDuff.Mode mode)
    {
        int defaultColors[] = TintConstants.defaultColors;
        // mutate keeps the color filter from reaching other drawables that share this one's
        // constant state.
        Drawable mutated = drawable.mutate();
        if (mode == null)
        {
            // A null mode falls back to TintMode.defaultMode.
            mode = TintMode.defaultMode;
        }
        PorterDuff.Mode defaultMode = TintMode.defaultMode;
        PorterDuffColorFilter filter;
        // Lookups in the filter cache are serialized on the TintMode class lock.
        synchronized (TintMode.class)
        {
            filter = ColorFilterCache.get(color, mode);
        }
        mutated.setColorFilter(filter);
    }

    /**
     * Runs one delete inside a transaction. The statement is released even if execution throws,
     * and setTransactionSuccessful is reached only after success, so endTransaction rolls back on
     * failure.
     */
    public final void delete(DownloadRecord downloadrecord)
    {
        AppDatabase db = (AppDatabase) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try
        {
            EntityAdapter adapter = (EntityAdapter) deleteAdapter;
            SqlWriter statement = adapter.acquire();
            try
            {
                adapter.bind(statement, downloadrecord);
                statement.executeUpdateDelete();
            }
            finally
            {
                adapter.release(statement);
            }
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Reads every row of PlayerModDownloadEntity synchronously into DownloadRecord objects; an
     * empty table yields an empty list.
     */
    public final ArrayList getAll()
    {
        RoomSqlQuery query = RoomSqlQuery.acquire("select * from PlayerModDownloadEntity", 0);
        AppDatabase db = (AppDatabase) database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = BridgeUtilsKt.query(db, query);
        ArrayList list;
        try
        {
            // Column positions are looked up once by name before the loop, and a missing column
            // throws rather than reading a wrong index.
            int idIndex = BridgeUtilsKt.getColumnIndexOrThrow(cursor, "id");
            int nameIndex = BridgeUtilsKt.getColumnIndexOrThrow(cursor, "name");
            int categoryIdIndex = BridgeUtilsKt.getColumnIndexOrThrow(cursor, "categoryId");
            int categoryNameIndex = BridgeUtilsKt.getColumnIndexOrThrow(cursor, "categoryName");
            int gameVersionIndex = BridgeUtilsKt.getColumnIndexOrThrow(cursor, "gameVersion");
            int urlIndex = BridgeUtilsKt.getColumnIndexOrThrow(cursor, "url");
            int md5Index = BridgeUtilsKt.getColumnIndexOrThrow(cursor, "md5");
            int isUncompressedIndex = BridgeUtilsKt.getColumnIndexOrThrow(cursor, "isUncompressed");
            int planStateIndex = BridgeUtilsKt.getColumnIndexOrThrow(cursor, "planState");
            int totalSizeIndex = BridgeUtilsKt.getColumnIndexOrThrow(cursor, "totalUncompressedSize");
            int remoteCreateTimeIndex = BridgeUtilsKt.getColumnIndexOrThrow(cursor, "remoteCreateTime");
            int completedTimeIndex = BridgeUtilsKt.getColumnIndexOrThrow(cursor, "downloadCompletedTime");
            // The list is presized to the cursor's row count.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext())
            {
                // Text columns map SQL NULL to Java null explicitly.
                String id = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String categoryId = cursor.isNull(categoryIdIndex) ? null : cursor.getString(categoryIdIndex);
                String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                String gameVersion = cursor.isNull(gameVersionIndex) ? null : cursor.getString(gameVersionIndex);
                String url = cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex);
                String md5 = cursor.isNull(md5Index) ? null : cursor.getString(md5Index);
                // Booleans are stored as integers, and any nonzero value reads as true.
                boolean uncompressed = cursor.getInt(isUncompressedIndex) != 0;
                int storedState = cursor.getInt(planStateIndex);
                // The stored integer is mapped to a plan state by the converter before the record
                // is built.
                int planState = PlanStateConverters.fromStoredValue(storedState);
                long totalSize = cursor.getLong(totalSizeIndex);
                long remoteCreateTime = cursor.getLong(remoteCreateTimeIndex);
                long completedTime = cursor.getLong(completedTimeIndex);
                list.add(new DownloadRecord(id, name, categoryId, categoryName, gameVersion, url, md5, uncompressed,
                        planState, totalSize, remoteCreateTime, completedTime));
            }
        }
        finally
        {
            // The cursor and the pooled query are both released even if reading a row throws.
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Unlike getAll, nothing is queried here. The query and a callable bound to this DAO are
     * handed to a RoomFlow tied to the PlayerModDownloadEntity table, which is then wrapped in an
     * ObservableFlow.
     */
    public final ObservableFlow observeAll()
    {
        RoomSqlQuery query = RoomSqlQuery.acquire("select * from PlayerModDownloadEntity", 0);
        AppDatabase db = (AppDatabase) database;
        String tables[] = {"PlayerModDownloadEntity"};
        QueryCallable callable = new QueryCallable(this, query);
        BridgeUtilsKt.checkNotNullParameter(db, "db");
        RoomFlow roomflow = new RoomFlow(false, db, tables, callable, null);
        return new ObservableFlow(roomflow);
    }

    /**
     * Follows the same transaction and statement-release pattern as delete, but runs executeInsert
     * through the insertAdapter statement.
     */
    public final void upsert(DownloadRecord downloadrecord)
    {
        AppDatabase db = (AppDatabase) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try
        {
            EntityAdapter adapter = (EntityAdapter) insertAdapter;
            SqlWriter statement = adapter.acquire();
            try
            {
                adapter.bind(statement, downloadrecord);
                statement.executeInsert();
            }
            finally
            {
                adapter.release(statement);
            }
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
    }

    /**
     * Follows the same transaction pattern and returns the number of rows changed, so 0 means no
     * stored row matched the record.
     */
    public final int update(DownloadRecord downloadrecord)
    {
        AppDatabase db = (AppDatabase) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        int count;
        try
        {
            EntityAdapter adapter = (EntityAdapter) updateAdapter;
            SqlWriter statement = adapter.acquire();
            int updated;
            try
            {
                adapter.bind(statement, downloadrecord);
                updated = statement.executeUpdateDelete();
            }
            finally
            {
                adapter.release(statement);
            }
            count = updated;
            db.setTransactionSuccessful();
        }
        finally
        {
            db.endTransaction();
        }
        return count;
    }

    /**
     * Fills the fields with the database, the converter, and adapters built against this DAO and
     * database; getTintList cannot run on such an instance.
     */
    public ModDownloadDao(AppDatabase database)
    {
        converters = new PlanStateConverters();
        this.database = database;
        insertAdapter = new DownloadInsertAdapter(this, database, 0);
        deleteAdapter = new DownloadWriteAdapter(this, database, 0);
        updateAdapter = new DownloadWriteAdapter(this, database, 1);
        extraAdapter = new GenericAdapter(this, database, 2);
    }
}
