/*
 * Holds the settings for a progress display: a comment text, a current value, a maximum value, a
 * hide flag and an auto-progress flag. Values can only be set through the two constructors and the
 * two setters, and the getters read them back.
 */
package de.zenlatro.core.helper;

public class ProgressParam
{
    private int m_max_progress = 0;
    
    private int m_current_progress = 0; 

    private String m_comment = "";

    private boolean m_hide = false;

    private boolean m_autoprogress = false;
    
    /**
     * The argument order differs from the four-argument constructor. new ProgressParam("x", 3, 10)
     * gives current 3 and max 10, while new ProgressParam("x", 3, 10, false) gives max 3 and
     * current 10.
     */
    public ProgressParam(String comment,int current_progress, int max_progress)
    {
        m_max_progress = max_progress;
        m_current_progress = current_progress;
        m_comment = comment;
    }

    public ProgressParam(String comment,int max_progress, int current_progress, boolean hide)
    {
        m_max_progress = max_progress;
        m_current_progress = current_progress;
        m_comment = comment;
        m_hide = hide;
    }
    
    /**
     * Hiding can only be switched on here, because no setter turns it off again.
     */
    public void SetHide()
    {
        m_hide = true;
    }

    /**
     * Replaces the maximum with the given seconds and restarts at zero. For example,
     * SetAutoProgress(30) leaves max 30, current 0 and the flag set. Nothing in this class
     * advances current, and the flag cannot be cleared.
     */
    public void SetAutoProgress(int seconds)
    {
        m_max_progress = seconds;
        m_current_progress = 0;
        m_autoprogress = true;
    }

    public int get_max_progress()
    {
        return m_max_progress;
    }

    public int get_current_progress()
    {
        return m_current_progress;
    }

    public String get_comment()
    {
        return m_comment;
    }

    public boolean is_hide()
    {
        return m_hide;
    }

    public boolean is_autoprogress()
    {
        return m_autoprogress;
    }
}
