/*
 * Command-line entry point that verifies an ObjectDB license and then runs the ObjectDB enhancer
 * on one class.
 */
package de.zenlatro.core.helper;

import com.objectdb.Enhancer;

import de.zenlatro.config.local.Config;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

public class Enhance
{
	/**
	 * Prints the environment, checks the ObjectDB license and then enhances ZenlatroUID; a failed
	 * check throws before enhancement.
	 */
	public static void main(String[] args) throws Exception
	{
		System.out.println(System.getProperty("java.version"));
		System.out.println("objectdb.home: " + System.getProperty("objectdb.home"));
		System.out.println("start");

		Enhance.CheckLicense();

		Enhancer.enhance("de.zenlatro.core.network.helper.ZenlatroUID");
		System.out.println("stop");
	}

	/**
	 * Clears the temp directory, opens a database file there and runs the "objectdb activation"
	 * query. A false result throws ZenlatroException; otherwise a confirmation is printed.
	 */
	public static void CheckLicense() throws ZenlatroException
	{
		FileHelper.ClearDir(Config.GetTempDir());

		EntityManagerFactory emf = Persistence.createEntityManagerFactory(Config.GetTempDir() + "/test.objectdb");
		EntityManager em = emf.createEntityManager();
		String query = "objectdb activation";
		boolean activated = em.createQuery(query, boolean.class).getSingleResult();
		if(!activated)
		{
			throw new ZenlatroException("!!! KEINE VALIDE  OBJECTDB LIZENZ GEFUNDEN");
		}
		System.out.println("OBJECTDB LIZENZ VALIDATED");
	}
}
