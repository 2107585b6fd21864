/*
 * Declares one method through which an implementer receives a boolean debug flag.
 */
package com.galdalix.laxmidiamond.Custom;

public interface IDebug
{
    public void setDebug(boolean isDebug);
}
