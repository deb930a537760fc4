/*
 * Keeps the current playback details (song, singer, play and pause flags, progress, position and
 * related values) in one lazily created shared object that mirrors itself into
 * SharedPreferenceUtils. getInstance builds it on first use by reading each key with a default.
 * From then on every setter, cleanMusicPlayState and updateMusicPlayState change memory first and
 * then call save, which rewrites all thirteen keys. A later getInstance that finds the static
 * field empty therefore reads back the last saved values. get_mps and set_mps reach the static
 * field directly and skip that loading step.
 */
package com.lanratra.musicservice.constant;

import com.lanratra.musicservice.utils.SharedPreferenceUtils;

public class MusicPlayState {
    /**
     * Storage keys, one per field; renaming one leaves the value saved under the old key unread,
     * so getInstance falls back to that field's default.
     */
    public interface MusicPlayKeys {
        String MPS_song_name = "song_name";
        String MPS_singler = "singler";

        String MPS_power = "power";
        String MPS_play = "play";
        String MPS_pause = "pause";
        String MPS_again = "again";

        String MPS_other_page_show = "other_page_show";
        String MPS_songer_url = "songer_url";

        String MPS_same_song_name = "same_song_name";

        String MPS_music_progreee = "music_progreee";
        String MPS_music_position = "music_position";
        String MPS_music_old_time = "music_old_time";
        String MPS_music_hear_state = "music_hear_state";
    }

    /**
     * Shared instance; stays null until getInstance or set_mps assigns it.
     */
    private static MusicPlayState _mps;

    /**
     * Private so that instances come only from getInstance, which also fills the fields from
     * storage.
     */
    private MusicPlayState() {
    }
    /**
     * Initial values here match the defaults used in getInstance and cleanMusicPlayState, so a
     * fresh object, a reloaded object with no saved keys and a cleared object all hold the same
     * state.
     */
    private String song_name = "";
    private String singler = "";
    private boolean power = false;
    private boolean play = false;
    private boolean pause = false;
    private boolean again = false;
    private boolean other_page_show = false;
    private String songer_url="";
    private boolean same_song_name = false;
    private String music_progreee="";
    /**
     * Defaults to -1 rather than 0 in all three places that set a default.
     */
    private int music_position=-1;
    private String music_old_time="";
    private int music_hear_state =0;

    public int getMusic_hear_state() {
        return music_hear_state;
    }

    /**
     * Each setter stores one field and then saves all thirteen, so calling several setters in a
     * row repeats the full write each time; updateMusicPlayState changes everything with a single
     * save.
     */
    public void setMusic_hear_state(int music_hear_state) {
        this.music_hear_state = music_hear_state;
        save();
    }

    public String getMusic_old_time() {
        return music_old_time;
    }

    public void setMusic_old_time(String music_old_time) {
        this.music_old_time = music_old_time;
        save();
    }

    public int getMusic_position() {
        return music_position;
    }

    public void setMusic_position(int music_position) {
        this.music_position = music_position;
        save();
    }

    public String getMusic_progreee() {
        return music_progreee;
    }

    public void setMusic_progreee(String music_progreee) {
        this.music_progreee = music_progreee;
        save();
    }

    public boolean isSame_song_name() {
        return same_song_name;
    }

    public void setSame_song_name(boolean same_song_name) {
        this.same_song_name = same_song_name;
        save();
    }

    public String getSonger_url() {
        return songer_url;
    }

    public void setSonger_url(String songer_url) {
        this.songer_url = songer_url;
        save();
    }

    public boolean isOther_page_show() {
        return other_page_show;
    }

    public void setOther_page_show(boolean other_page_show) {
        this.other_page_show = other_page_show;
        save();
    }

    public String getSong_name() {
        return song_name;
    }

    public boolean isAgain() {
        return again;
    }

    public void setAgain(boolean again) {
        this.again = again;
        save();
    }

    public void setSong_name(String song_name) {
        this.song_name = song_name;
        save();
    }

    public String getSingler() {
        return singler;
    }

    public void setSingler(String singler) {
        this.singler = singler;
        save();
    }

    public boolean isPower() {
        return power;
    }

    public void setPower(boolean power) {
        this.power = power;
        save();
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
        save();
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
        save();
    }

    /**
     * Returns the static field as is, with no loading, so it is null until getInstance or set_mps
     * has run.
     */
    public static MusicPlayState get_mps() {
        return _mps;
    }

    /**
     * Replaces the shared instance without saving it; passing null makes the next getInstance
     * build a new object and reload every field from storage.
     */
    public static void set_mps(MusicPlayState _mps) {
        MusicPlayState._mps = _mps;
    }

    //首次调用时从SharedPreferences加载状态
    public static MusicPlayState getInstance() {

        // Only the first call, or the first after set_mps(null), reads storage; later calls return
        // the same object without rereading. Each default must keep its field's type because the
        // result is assigned straight to the field, e.g. the int -1 for music_position.
        if (null == _mps) {
            _mps=new MusicPlayState();
            _mps.song_name=SharedPreferenceUtils.get(MusicPlayKeys.MPS_song_name,"");
            _mps.singler=SharedPreferenceUtils.get(MusicPlayKeys.MPS_singler,"");

            _mps.power=SharedPreferenceUtils.get(MusicPlayKeys.MPS_power,false);
            _mps.play=SharedPreferenceUtils.get(MusicPlayKeys.MPS_play,false);
            _mps.pause=SharedPreferenceUtils.get(MusicPlayKeys.MPS_pause,false);
            _mps.again=SharedPreferenceUtils.get(MusicPlayKeys.MPS_again,false);

            _mps.other_page_show=SharedPreferenceUtils.get(MusicPlayKeys.MPS_other_page_show,false);
            _mps.songer_url=SharedPreferenceUtils.get(MusicPlayKeys.MPS_songer_url,"");

            _mps.same_song_name=SharedPreferenceUtils.get(MusicPlayKeys.MPS_same_song_name,false);

            _mps.music_progreee=SharedPreferenceUtils.get(MusicPlayKeys.MPS_music_progreee,"");
            _mps.music_position=SharedPreferenceUtils.get(MusicPlayKeys.MPS_music_position,-1);
            _mps.music_old_time=SharedPreferenceUtils.get(MusicPlayKeys.MPS_music_old_time,"");
            _mps.music_hear_state=SharedPreferenceUtils.get(MusicPlayKeys.MPS_music_hear_state,0);
        }

        return _mps;
    }

    /**
     * Resets every field to its default in memory and then saves, so the stored keys are
     * overwritten with defaults rather than removed.
     */
    public void cleanMusicPlayState() {
        song_name="";
        singler="";
        power=false;
        play=false;
        pause=false;
        again=false;
        other_page_show=false;
        songer_url="";

        same_song_name=false;

        music_progreee="";
        music_position=-1;
        music_old_time="";
        music_hear_state=0;
        save();
    }

    /**
     * Sets all thirteen fields together and saves once; doing the same through the setters would
     * write 13 times 13, or 169, entries. Arguments are taken as given, so a null string becomes
     * the in-memory value with no fallback to the empty default.
     */
    public void updateMusicPlayState(String song_name, String singler, boolean power, boolean play,
                            boolean pause, boolean again, boolean other_page_show,
                            String songer_url, boolean same_song_name, String music_progreee,
                            int music_position, String music_old_time, int music_hear_state) {
        this.song_name = song_name;
        this.singler = singler;
        this.power = power;
        this.play = play;
        this.pause = pause;
        this.again = again;
        this.other_page_show = other_page_show;
        this.songer_url = songer_url;

        this.same_song_name = same_song_name;

        this.music_progreee = music_progreee;
        this.music_position = music_position;
        this.music_old_time = music_old_time;
        this.music_hear_state = music_hear_state;

        save();
    }

    /**
     * Writes every field, not just the one that changed, so storage matches memory after a
     * successful run. An exception stops the writes at that point and returns false, which can
     * leave earlier keys updated and later ones old; no caller in this class reads the result.
     */
    private boolean save() {
        try {
            SharedPreferenceUtils.put(MusicPlayKeys.MPS_song_name, song_name);
            SharedPreferenceUtils.put(MusicPlayKeys.MPS_singler, singler);

            SharedPreferenceUtils.put(MusicPlayKeys.MPS_power, power);
            SharedPreferenceUtils.put(MusicPlayKeys.MPS_play, play);
            SharedPreferenceUtils.put(MusicPlayKeys.MPS_pause, pause);
            SharedPreferenceUtils.put(MusicPlayKeys.MPS_again, again);

            SharedPreferenceUtils.put(MusicPlayKeys.MPS_other_page_show, other_page_show);
            SharedPreferenceUtils.put(MusicPlayKeys.MPS_songer_url, songer_url);

            SharedPreferenceUtils.put(MusicPlayKeys.MPS_same_song_name, same_song_name);

            SharedPreferenceUtils.put(MusicPlayKeys.MPS_music_progreee, music_progreee);
            SharedPreferenceUtils.put(MusicPlayKeys.MPS_music_position, music_position);
            SharedPreferenceUtils.put(MusicPlayKeys.MPS_music_old_time, music_old_time);
            SharedPreferenceUtils.put(MusicPlayKeys.MPS_music_hear_state, music_hear_state);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
