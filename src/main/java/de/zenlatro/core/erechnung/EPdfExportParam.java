/*
 * Bundles an invoice's ERechnungParam with input and output PDF files and a creator string for a
 * PDF export; setCreator returns this for chaining.
 */
package de.zenlatro.core.erechnung;

import java.io.File;

public class EPdfExportParam
{
	public ERechnungParam m_erechnung = null;
	public String m_input_pdf = null;
	public String m_output_pdf = null;
	public String m_creator = "";

	
	/**
	 * Both files are stored as absolute paths, and the getters build a new File from them on each
	 * call; a null file throws NullPointerException here.
	 */
	public EPdfExportParam(ERechnungParam erechnung, File input_pdf, File output_pdf)
	{
		this.m_erechnung = erechnung;
		this.m_input_pdf = input_pdf.getAbsolutePath();
		this.m_output_pdf = output_pdf.getAbsolutePath();
	}

	//PUBLIC
	public EPdfExportParam setCreator(String _creator)
	{
		this.m_creator = _creator;
		return this;
	}

	public ERechnungParam getERechnung()
	{
		return this.m_erechnung;
	}
	public File getInputPdf()
	{
		return new File( this.m_input_pdf );
	}

	public File getOutputPdf()
	{
		return new File( this.m_output_pdf );
	}
	
	public String getCreator()
	{
		return this.m_creator;
	}
}
