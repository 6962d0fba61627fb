/*
 * Runs a supplier on the pool and emits either its result or the thrown exception, whether or not
 * the task was canceled.
 */
package de.zenlatro.core.helper;

import de.zenlatro.core.lambda.ThrowingSupplier;

public class ZenlatroSupplierWrapper<F> extends ZenlatroRunnable
{
	private ThrowingSupplier<F> m_supplier = null;

	public ZenlatroSupplierWrapper(ThrowingSupplier<F> supplier)
	{
		m_supplier = supplier;
	}

    @Override
    public void run() {
    	try {
	    	F result = m_supplier.run();
	    	EmitAllways(result);

	    } catch ( Exception e ) {
		    EmitAllways(e);
		}
	}
}
