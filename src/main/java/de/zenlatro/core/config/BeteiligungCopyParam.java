/*
 * Holds one string plus an auto flag and eight copy flags. Every flag is false after either
 * constructor. Callers change the values through the setters and read them back through the
 * is-methods. No method ties the flags to each other or to the string, so any combination can be
 * stored.
 */
package de.zenlatro.core.config;

public class BeteiligungCopyParam
{
	/**
	 * Starts empty with the no-argument constructor. The other constructor and setBeteiligung
	 * store whatever they are given, null included, without any check.
	 */
	String m_beteiligung = "";
	/**
	 * Has no initializer, but both constructors set it to false explicitly, which matches the Java
	 * default.
	 */
	boolean m_auto;
	/**
	 * The fields have package access, so other classes in this package can read or change them
	 * without going through the accessors.
	 */
	boolean m_copy_ihrzeichen = false;
	boolean m_copy_insachen = false;
	boolean m_copy_betreff = false;
	boolean m_copy_schadennr = false;
	boolean m_copy_versicherungnr = false;
	boolean m_copy_vertragnr = false;
	boolean m_copy_eigen_eins = false;
	boolean m_copy_eigen_zwei = false;

	public BeteiligungCopyParam()
	{
		m_auto = false;
	}

	public BeteiligungCopyParam(String person)
	{
		m_beteiligung = person;
		m_auto = false;		
	}

	public String getBeteiligung()
	{
		return m_beteiligung;
	}

	/**
	 * Returns its argument unchanged so the call can be used inline: setBeteiligung("x") yields
	 * "x".
	 */
	public String setBeteiligung(String beteiligung)
	{
		m_beteiligung = beteiligung;
		return beteiligung;
	}

	public boolean isAuto()
	{
		return m_auto;
	}

	public boolean isCopyInsachen()
	{
		return m_copy_insachen;
	}

	public boolean isCopyIhrZeichen()
	{
		return m_copy_ihrzeichen;
	}

	public boolean isCopyBetreff()
	{
		return m_copy_betreff;
	}
		
	public boolean isCopySchadennr()
	{
		return m_copy_schadennr;
	}
	public boolean isCopyVersicherungnr()
	{
		return m_copy_versicherungnr;
	}
	public boolean isCopyVertragnr()
	{
		return m_copy_vertragnr;
	}
	
	public boolean isCopyEigenEins()
	{
		return m_copy_eigen_eins;
	}
	
	public boolean isCopyEigenZwei()
	{
		return m_copy_eigen_zwei;
	}

	public void setAuto(boolean auto)
	{
		m_auto = auto;
	}

	public void setCopyInsachen(boolean copy_insachen)
	{
		m_copy_insachen = copy_insachen;
	}

	public void setCopyIhrZeichen(boolean ihr_zeichen)
	{
		m_copy_ihrzeichen = ihr_zeichen;
	}

	public void setCopyBetreff(boolean copy_betreff)
	{
		m_copy_betreff = copy_betreff;
	}

	public void setCopySchadennr(boolean copy_schadennr)
	{
		m_copy_schadennr = copy_schadennr;
	}

	public void setCopyVersicherungnr(boolean copy_versicherungnr)
	{
		m_copy_versicherungnr = copy_versicherungnr;
	}

	public void setCopyVertragnr(boolean copy_vertragnr)
	{
		m_copy_vertragnr = copy_vertragnr;
	}

	public void setCopyEigenEins(boolean copy_eigenEins)
	{
		m_copy_eigen_eins = copy_eigenEins;
	}

	public void setCopyEigenZwei(boolean copy_eigenZwei)
	{
		m_copy_eigen_zwei = copy_eigenZwei;
	}

}
