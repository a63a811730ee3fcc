/*
 * Builds the error text for a plug-in whose architecture can't be used: one constructor names a
 * single architecture the system can't run, the other lists the given architectures by short name.
 */
package com.drarovan.flt.library.metadata.reader;

import unnamed.Architecture;
import unnamed.ValueNameFormatter;

public class ArchitectureUnavailableException extends PluginHostException
{
    private static String describeArchitectures( Architecture[] architectures )
    {
        StringBuilder bldr = new StringBuilder();
        for( Architecture arch : architectures )
        {
            // A separator goes before every name but the first, so two architectures give their
            // short names joined by ", "; an empty array gives an empty string and the message
            // ends in "()".
            if( bldr.length() > 0 )
                bldr.append( ", " );
            
            bldr.append( ValueNameFormatter.ARCHITECTURE.getShortName( arch ) );
        }
        
        return bldr.toString();
    }
    
    public ArchitectureUnavailableException( Architecture architecture )
    {
        super( ValueNameFormatter.ARCHITECTURE.getDisplayName( architecture )
                + " plug-ins are not supported by the operating system." );
    }
    
    public ArchitectureUnavailableException( Architecture[] architectures )
    {
        super( "The plug-in is not of a supported architucture ("
                + describeArchitectures( architectures ) + ")" );
    }
}
