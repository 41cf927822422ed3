/*
 * Describes one battle-round record as a DlogBean subclass: battle id and type, score, duration,
 * result, rank and gold earned. Every field starts null and is filled only through its setter.
 */
package com.ms.sdk.plugin.dlog.modle;

public class RoundFlowBean extends DlogBean {

    private String BattleID;//	USTRING(64)	【必填】	对战id
    private String BattleType;//	USTRING(64)	【必填】	对战类型
    private NumberString RoundScore;//	INT	【必填】	局的传奇点数
    private NumberString RoundTime;//	INT	【必填】	局持续时间，单位：毫秒
    private String Result;//	USTRING(64)	【必填】	结果
    private NumberString Rank;//	INT	【必填】	排名
    private NumberString Gold;//	FLOAT	【必填】	获得的金币数量

    /**
     * Only the event name is passed on; no round value is set here.
     */
    public RoundFlowBean(String eventName) {
        super(eventName);
    }

    public String getBattleID() {
        return BattleID;
    }

    /**
     * Field names start with a capital while setter parameters do not, so a plain assignment
     * reaches the field without a this qualifier.
     */
    public void setBattleID(String battleID) {
        BattleID = battleID;
    }

    public String getBattleType() {
        return BattleType;
    }

    public void setBattleType(String battleType) {
        BattleType = battleType;
    }

    public NumberString getRoundScore() {
        return RoundScore;
    }

    public void setRoundScore(NumberString roundScore) {
        RoundScore = roundScore;
    }

    public NumberString getRoundTime() {
        return RoundTime;
    }

    public void setRoundTime(NumberString roundTime) {
        RoundTime = roundTime;
    }

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    public NumberString getRank() {
        return Rank;
    }

    public void setRank(NumberString rank) {
        Rank = rank;
    }

    public NumberString getGold() {
        return Gold;
    }

    public void setGold(NumberString gold) {
        Gold = gold;
    }
}
