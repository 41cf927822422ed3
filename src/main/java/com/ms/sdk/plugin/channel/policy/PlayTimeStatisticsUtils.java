/*
 * Keeps per-player daily play time and payment totals and persists them as JSON in the "playTime"
 * preferences, one entry per player ID. Each public method first calls setPlayerID, which loads
 * that player's days into an in-memory cache once and points CurrentPlayTimeMap at them; the
 * private helpers then work only on that current map. playBegin and playEnd bracket a session on
 * the entry for each timestamp's date, setPayAmount adds to a day's amount, and the two getters
 * sum entries over a date range. Saving and both sums see only the 31 most recent days.
 */
package com.ms.sdk.plugin.channel.policy;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.utils.SPUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 防沉迷设置类
 */

public class PlayTimeStatisticsUtils {

    private static final String TAG = "MS-SDK:PlayTimeStatisticsUtils";

    private static PlayTimeStatisticsUtils instance;
    private PlayTimeStatisticsUtils loginUnderAgeConfig = null;
    private String playerID;
    /**
     * Maps player ID to a map of date string to day entry; a player's data is read from storage
     * only the first time that player is seen, so later outside changes to the preferences are not
     * picked up.
     */
    private HashMap<String, HashMap<String, PlaytimeEveryday>> PlayTimeMap = new HashMap<>();
    /**
     * The current player's date map; null until setPlayerID runs, so the private helpers require
     * that call first.
     */
    private HashMap<String, PlaytimeEveryday> CurrentPlayTimeMap;


    public static PlayTimeStatisticsUtils getInstance() {
        if (null == instance) {
            instance = new PlayTimeStatisticsUtils();
        }
        return instance;
    }


    private void loadDate(String playerID) {

        try {

            SPUtils spUtils = SPUtils.getInstance("playTime");
            String jsonDate = spUtils.getString(playerID);
            Gson gson = new Gson();
            List<PlaytimeEveryday> players = gson
                .fromJson(jsonDate, new TypeToken<List<PlaytimeEveryday>>() {
                }.getType());
            HashMap<String, PlaytimeEveryday> playtimeEveryday = new HashMap<>();
            // If the stored text does not parse to a list, the resulting exception lands in the
            // catch, which gives the player an empty map.
            for (PlaytimeEveryday model : players) {
                playtimeEveryday.put(model.getDate(), model);
            }
            PlayTimeMap.put(playerID, playtimeEveryday);

        } catch (Exception e) {
            PlayTimeMap.put(playerID, new HashMap<String, PlaytimeEveryday>());
        }
    }

    private void saveDate(String playerID) {
        // Only the 31 most recent days are written, so older days drop out of storage on the next
        // save while still staying in the in-memory map.
        List<PlaytimeEveryday> playtimeEveryday = getPlayTimeList();
        String jsonDate = new Gson().toJson(playtimeEveryday);
        SPUtils spUtils = SPUtils.getInstance("playTime");
        spUtils.put(playerID, jsonDate);
    }

    public void setPlayerID(String playerID) {

        if (!PlayTimeMap.containsKey(playerID)) {
            loadDate(playerID);
        }

        CurrentPlayTimeMap = PlayTimeMap.get(playerID);
    }


    public void playBegin(long timeBegin, String playerID) {

        setPlayerID(playerID);
        String date = DateUtils.getDateAsStr(timeBegin);
        // Creates the day entry if absent; the begin time is kept in memory only, since nothing is
        // saved here.
        PlaytimeEveryday playTimeEveryday = getPlayTimeEveryday(date);
        playTimeEveryday.setPlayBegin(timeBegin);

        MSLog.i(TAG, "playBegin,playerID:" + playerID + ",timeBegin:" + timeBegin);
    }

    public void playEnd(long timeEnd, String playerID) {

        setPlayerID(playerID);
        String date = DateUtils.getDateAsStr(timeEnd);
        // The entry is looked up by the end time's date; a session begun on an earlier date left
        // its begin on that date's entry, so it is not counted here.
        PlaytimeEveryday playTimeEveryday = getPlayTimeEveryday(date);

        MSLog.i(TAG,
            "playEnd,playerID:" + playerID + ",playtime:" + (timeEnd - playTimeEveryday
                .getPlayBegin()));
        playTimeEveryday.setPlayEnd(timeEnd);
        saveDate(playerID);
    }


    /**
     * playerID 玩家ID
     */

    public long getPlayTime(int day, String playerID) {

        setPlayerID(playerID);
        List<PlaytimeEveryday> playTimeList = getPlayTimeList();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long timeNow = System.currentTimeMillis();
        // day counts calendar days including today: for day = 3 the start is two days back, then
        // truncated to that date's midnight just below, so today and the two previous days count;
        // day = 1 gives today only.
        long timeBegin = timeNow - (day - 1) * 1000L * 60 * 60 * 24;      //day天前的时间

        try {
            timeBegin = format.parse(DateUtils.getDateAsStr(timeBegin)).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long playMillis = 0;

        for (int i = 0; i < playTimeList.size(); i++) {
            PlaytimeEveryday model = playTimeList.get(i);

            Date modelDate;
            try {
                modelDate = format.parse(model.getDate());
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

            // Entries parse to their date's midnight, and the upper bound of now excludes future
            // dates.
            if (modelDate.getTime() >= timeBegin && modelDate.getTime() <= timeNow) {
                playMillis += model.getPlayTime();
            }

        }

        MSLog.i(TAG, "getPlayTime ,playerID:" + playerID + ",playtime:" + playMillis);
        return playMillis;

    }

    /**
     * playerID 玩家ID
     */

    public Double getPayAmount(String dateBegin, String dateEnd, String playerID) {

        setPlayerID(playerID);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date timeBegin;
        Date timeEnd;
        try {
            timeBegin = format.parse(dateBegin);
            timeEnd = format.parse(dateEnd);
        } catch (ParseException e) {
            // An unparsable bound falls back to the current instant for both ends, so only an
            // entry whose midnight equals that instant could match.
            timeBegin = new Date(System.currentTimeMillis());
            timeEnd = new Date(System.currentTimeMillis());
            e.printStackTrace();
        }

        List<PlaytimeEveryday> playTimeList = getPlayTimeList();
        int dateLength = playTimeList.size();
        Double amount = 0.0;

        for (int i = 0; i < dateLength; i++) {
            PlaytimeEveryday playTimeEveryday = playTimeList.get(i);
            try {
                Date modelDate = format.parse(playTimeEveryday.getDate());
                // Both bounds are inclusive; since dates parse to midnight, the end date's own
                // entry counts.
                if (modelDate.getTime() >= timeBegin.getTime()
                    && modelDate.getTime() <= timeEnd.getTime()) {
                    amount += playTimeList.get(i).getAmount();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        MSLog.i(TAG, "getPayAmount ,playerID:" + playerID + ",playtime:" + amount);
        return amount;

    }

    /**
     * Adds to, rather than replaces, the day's amount because PlaytimeEveryday.setAmount
     * accumulates, then saves.
     */
    public void setPayAmount(long timeNow, String playerID, Double amount) {

        setPlayerID(playerID);
        String date = DateUtils.getDateAsStr(timeNow);
        PlaytimeEveryday playTimeEveryday = getPlayTimeEveryday(date);
        playTimeEveryday.setAmount(amount);

        saveDate(playerID);
    }


    private PlaytimeEveryday getPlayTimeEveryday(String date) {

        // A new date gets a zeroed entry in the current map, which later saves persist.
        if (!CurrentPlayTimeMap.containsKey(date)) {
            CurrentPlayTimeMap.put(date, new PlaytimeEveryday(date));
        }

        return CurrentPlayTimeMap.get(date);
    }

    private List<PlaytimeEveryday> getPlayTimeList() {

        List<PlaytimeEveryday> playTimeList = new ArrayList<>();
        for (Map.Entry<String, PlaytimeEveryday> entry : CurrentPlayTimeMap.entrySet()) {
            playTimeList.add(entry.getValue());
        }
        // Sorts newest first: the comparator returns 1 when the second date is later, placing that
        // one ahead.
        Collections.sort(playTimeList, new Comparator<PlaytimeEveryday>() {
            @Override
            public int compare(PlaytimeEveryday playTimeEveryday, PlaytimeEveryday t2) {

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date cru = format.parse(playTimeEveryday.getDate());
                    Date date = format.parse(t2.getDate());

                    return date.getTime() - cru.getTime() > 0 ? 1 : -1;

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                return 0;

            }
        });

        // After the sort, removing from the end drops the oldest entries until 31 remain.
        while (playTimeList.size() > 31) {
            playTimeList.remove(playTimeList.size() - 1);
        }
        return playTimeList;

    }


    /**
     * 测试函数-----------------------------------
     * --------------------------------------
     */
    public void test() {
        // Builds sample data for player "10000": 32 days two days apart going back from now, each
        // with a 100000 ms session and an amount of 10, then logs the last-3-days play time and
        // the pay totals for today, this week, this month and this year.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));


        for (int j = 0; j < 1; j++) {

            long time = calendar.getTimeInMillis();

            for (int i = 0; i < 32; i++) {
                for (int k = 0; k < 1; k++) {
                    playBegin(time, 10000 + "");
                    playEnd(time + 100000, 10000 + "");
                    setPayAmount(time, 10000 + "", (double) 10);
                }
                time -= 1000L * 3600 * 24 * 2;
            }


            MSLog.i("PlayTimeStatisticsUtils", "playTime:" + getPlayTime(3, 10000 + "") + ",playerID:" + 10000);

            String dateEnd = DateUtils.getDateAsStr(System.currentTimeMillis());
            String dateBegin = dateEnd;
            MSLog.i("PlayTimeStatisticsUtils", dateBegin + "--" + dateEnd + ";payAmount：" + PlayTimeStatisticsUtils
                .getInstance().getPayAmount(dateBegin, dateEnd, 10000 + ""));

            dateBegin = DateUtils.getWeekStart();
            MSLog.i("PlayTimeStatisticsUtils", dateBegin + "--" + dateEnd + ";payAmount：" + PlayTimeStatisticsUtils
                .getInstance().getPayAmount(dateBegin, dateEnd, 10000 + ""));

            // The first seven characters of yyyy-MM-dd are the year and month, so this is the
            // first day of the current month; the next form uses the first four for January 1.
            dateBegin = dateEnd.substring(0, 7) + "-" + "01";
            MSLog.i("PlayTimeStatisticsUtils", dateBegin + "--" + dateEnd + ";payAmount：" + PlayTimeStatisticsUtils
                .getInstance().getPayAmount(dateBegin, dateEnd, 10000 + ""));

            dateBegin = dateEnd.substring(0, 4) + "-" + "01-01";
            MSLog.i("PlayTimeStatisticsUtils", dateBegin + "--" + dateEnd + ";payAmount：" + PlayTimeStatisticsUtils
                .getInstance().getPayAmount(dateBegin, dateEnd, 10000 + ""));
        }
    }



}
