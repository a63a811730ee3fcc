package com.drarovan.flt.library.metadata.reader;

import unnamed.Architecture;
import unnamed.ValueNameFormatter;

public class UnsupportedArchitectureException extends PluginHostException
{
    private static String describeArchitectures( Architecture[] architectures )
    {
        StringBuilder bldr = new StringBuilder();
        for( Architecture arch : architectures )
        {
            if( bldr.length() > 0 )
                bldr.append( ", " );
            
            bldr.append( ValueNameFormatter.ARCHITECTURE.getShortName( arch ) );
        }
        
        return bldr.toString();
    }
    
    public UnsupportedArchitectureException( Architecture architecture )
    {
        super( ValueNameFormatter.ARCHITECTURE.getDisplayName( architecture )
                + " plug-ins are not supported by the operating system." );
    }
    
    public UnsupportedArchitectureException( Architecture[] architectures )
    {
        super( "The plug-in is not of a supported architucture ("
                + describeArchitectures( architectures ) + ")" );
    }
}
