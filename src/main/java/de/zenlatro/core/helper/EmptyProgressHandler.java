/*
 * Implements IProgressHandler with every method empty, so all progress, message and cover-color
 * calls are ignored.
 */
package de.zenlatro.core.helper;

import java.awt.Color;

public class EmptyProgressHandler implements IProgressHandler
{
	@Override
	public void SendProgressMessage(String message)
	{

	}

	@Override
	public void SendIntermediate(String message)
	{

	}

	@Override
	public void SetIntermediate(boolean intermediate)
	{

	}

	@Override
	public void SendProgress(String message, int range, int current)
	{

	}

	@Override
	public void SendProgress(int range, int current)
	{

	}

	@Override
	public void SendProgress(String message, int current)
	{

	}

	@Override
	public void SendProgress(int current)
	{

	}

	@Override
	public void StoppProgress()
	{

	}

	@Override
	public void SetCoverColor(Color color)
	{

	}

	@Override
	public void SendMessage(String message)
	{

	}
}
