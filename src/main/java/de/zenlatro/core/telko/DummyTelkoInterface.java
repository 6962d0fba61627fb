package de.zenlatro.core.telko;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Dummy-Interface für die Telefonanlagen-Kopplung.
 *
 */
@XmlRootElement(namespace="http://www.w3.org/2001/XMLSchema")
public class DummyTelkoInterface implements AbstractTelkoInterface
{
    /* (non-Javadoc)
     * @see de.zenlatro.core.telko.AbstractTelkoInterface#SetOutCall(java.lang.String)
     */
    @Override
    public String SetOutCall(String call_number)
    {
        System.out.println(call_number);
        return "";
    }

    /* (non-Javadoc)
     * @see de.zenlatro.core.telko.AbstractTelkoInterface#Init()
     */
    @Override
    public void Init()
    {
        try
        {
            System.out.println("DummyTelkoHelper.Init() TEST");
            // The 3000 ms sleep makes every Init block the calling thread for about three seconds,
            // including the Init that TelkoHelper runs when this interface becomes active; an
            // interrupt is only printed.
            Thread.sleep(3000);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    /* (non-Javadoc)
     * @see de.zenlatro.core.telko.AbstractTelkoInterface#Exit()
     */
    @Override
    public void Exit()
    {
    }

    /* (non-Javadoc)
     * @see de.zenlatro.core.telko.AbstractTelkoInterface#IsAvailable()
     */
    @Override
    public boolean IsAvailable()
    {
        return true;
    }
}
