/*
 * Starts an SNMP agent that answers requests from a response-definition file. It picks the target
 * address and the file path from the command line, loads the file into an OID-to-value map with
 * ResponseFile, and wraps the map in a ReturnListValueCommandResponder. The address and the
 * responder are then handed to TrapReciveAgent.start.
 */
package jp.co.drarilor;

import java.io.File;
import java.util.HashMap;

import jp.co.drarilor.aglib.FileAccess;
import jp.co.drarilor.snmp.ResponseFile;
import jp.co.drarilor.snmp.ReturnListValueCommandResponder;
import jp.co.drarilor.snmp.TrapReciveAgent;

public class SnmpAgent01 {

    static final String SOFT_VER = "SnmpAgent01 Ver1.0.0";
    static final String TARGET_PC_PORT = "127.0.0.1/161";
    
    public static void main(String[] args) {
        
        String targetPcPort = null;
        String responseFile = null;
        
        if( args.length == 0 ){
            targetPcPort = TARGET_PC_PORT;
            responseFile = FileAccess.getCurrentPath() + File.separator + "response.txt";
        }
        else if( args.length == 1 ){
            targetPcPort = args[0].trim();
            responseFile = FileAccess.getCurrentPath() + File.separator + "response.txt";
        }
        else if( args.length == 2 ){
            targetPcPort = args[0].trim();
            responseFile = args[1].trim();
        }
        else{
            // Arguments after the second are ignored.
            System.out.println( "Warrning: too many param");
            targetPcPort = args[0].trim();
            responseFile = args[1].trim();
        }

        System.out.println(SOFT_VER);
        
       try
        {
            TrapReciveAgent wTrapReciveAgent = new TrapReciveAgent();
            
            ResponseFile wResponseFile = new ResponseFile();
            
            // On a read or format error this map is empty, and the agent still starts; every
            // request binding is then echoed back unchanged.
            HashMap<String,String> list = wResponseFile.getHashMap(responseFile);
            ReturnListValueCommandResponder wReturnListValueCommandResponder = new ReturnListValueCommandResponder(list);
            wTrapReciveAgent.start(targetPcPort, wReturnListValueCommandResponder);

        }
        catch( Exception ex)
        {
            // Any failure while building or starting the agent only prints its message, after
            // which main returns.
            System.out.println( "Error:" + ex.getMessage() );
        }

    }

}
