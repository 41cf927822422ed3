/*
 * Creates and migrates a local SQLite database with two tables: a user table of per-player login
 * and OAuth token fields, and a login_info table mapping each player_id to a blob.
 * SQLiteOpenHelper calls onCreate on a fresh install, which builds both tables at the current
 * schema. It calls onUpgrade when the stored version is lower than DB_VERSION, which picks a
 * migration step from the old version alone. Column-adding steps log and swallow their errors,
 * while table creation lets failures propagate.
 */
package com.ms.sdk.plugin.login.ledou.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ms.sdk.base.log.MSLog;

public class SQLiteHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing databases, so any new
     * schema change needs a matching branch there and in performCreateTableCommand.
     */
    public static final int DB_VERSION=4;
    public static final String DB_NAME = "ms_login.db";
    public static final String TABLE_USER = "user";
    public static final String TABLE_LOGIN_INFO = "login_info";
    public static final String TAG="SQLiteHelper";

    public SQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        MSLog.i(TAG," onCreate");
        performCreateTableCommand(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The branches are independent ifs keyed only on oldVersion, not a cascade. From 2 the
        // step adds current_login_type then user_name, and from 3 only user_name. From 1 both
        // tables are created with every current column, so no ALTER step is needed.
        MSLog.i(TAG," onUpgrade oldVersion:"+oldVersion+"  newVersion:"+newVersion);
        if(oldVersion==1){
            performCreateTableCommand(db);
        }
        if(oldVersion==2){
            performAddColumnCommand(db);
            performAddUserName(db);
        }
        if(oldVersion==3){
            performAddUserName(db);
        }
    }

    /**
     * Builds one CREATE TABLE statement, e.g. "create table user(player_id varchar(256) primary
     * key not null,auto_login integer,...,user_name varchar(256));", then clears the same builder
     * and builds login_info; the columns here must match what the latest migration produces.
     */
    private void performCreateTableCommand(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("create table");
        builder.append(" ");
        builder.append(TABLE_USER);
        builder.append("(");
        builder.append("player_id");
        builder.append(" ");
        builder.append("varchar(256) primary key not null");
        builder.append(",");
        builder.append("auto_login");
        builder.append(" ");
        builder.append("integer");
        builder.append(",");
        builder.append("oauth_access_token");
        builder.append(" ");
        builder.append("varchar(256)");
        builder.append(",");
        builder.append("oauth_token_type");
        builder.append(" ");
        builder.append("varchar(256)");
        builder.append(",");
        builder.append("oauth_refresh_token");
        builder.append(" ");
        builder.append("varchar(256)");
        builder.append(",");
        builder.append("last_login_time");
        builder.append(" ");
        builder.append("varchar(256)");
        builder.append(",");
        builder.append("phone");
        builder.append(" ");
        builder.append("varchar(256)");
        builder.append(",");
        builder.append("current_login_type");
        builder.append(" ");
        builder.append("varchar(256)");
        builder.append(",");
        builder.append("user_name");
        builder.append(" ");
        builder.append("varchar(256)");
        builder.append(");");
        db.execSQL(builder.toString());

        // Clearing is required; without it the login_info statement would be appended to the user
        // statement.
        builder.delete(0, builder.length());
        builder.append("create table");
        builder.append(" ");
        builder.append(TABLE_LOGIN_INFO);
        builder.append("(");
        builder.append("player_id");
        builder.append(" ");
        builder.append("varchar(256) primary key not null");
        builder.append(",");
        builder.append("login_info_data");
        builder.append(" ");
        builder.append("blob ");
        builder.append(");");
        db.execSQL(builder.toString());
    }

    private void performAddColumnCommand(SQLiteDatabase db) {
        // Any exception, such as the column already existing, is logged and dropped so that
        // onUpgrade continues to the next step.
        try {
            MSLog.i(TAG,"performAddColumnCommand current_login_type");
            db.execSQL("alter table user add column current_login_type varchar(256)");
        } catch (Exception e) {
            MSLog.i(TAG,"addColumn e:"+e.getMessage());
        }
    }

    private void performAddUserName(SQLiteDatabase db) {
        try {
            MSLog.i(TAG,"performAddColumnCommand user_name");
            db.execSQL("alter table user add column user_name varchar(256)");
        } catch (Exception e) {
            MSLog.i(TAG,"addColumn e:"+e.getMessage());
        }
    }

}
