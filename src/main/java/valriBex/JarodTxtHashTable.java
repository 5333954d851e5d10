/*
 * Reads a key=value text resource into a hashtable and looks values up with defaults. loadTxt
 * pulls lines one at a time through getLine and skips short, comment and malformed lines. It
 * stores the remaining pairs trimmed, and the getters need loadTxt to have run.
 */
package valriBex;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

public class JarodTxtHashTable {

	private Hashtable<String, String> hashtable;

	public JarodTxtHashTable() {

	}

	public void loadTxt(String nameP) {
		InputStream is = JarodResource.getInputStream(nameP);
		if (is == null) {
			System.out.println(nameP + "没有找到");
		} else {
			try (is) {
				
				// A new table replaces any earlier load.
				hashtable=new Hashtable<String, String>();
				while (true) 
				{
					
					String tempLine = getLine(is);
					
					if(tempLine==null)//读取结束
						break;
					
					// The length counts the trailing newline, so a line holding just "=" is
					// skipped.
					if(tempLine.length()<=2)//太短,肯定不是数据了
						continue;
					else
					{
						if(tempLine.charAt(0)=='/')//注释
							continue;
						// Splits at the first '=', so any later '=' stays in the value.
						int split=tempLine.indexOf("=");
						if(split==-1)//非法数据,得找个等号
							continue;
					//就剩下正常的数据了，呼呼呼
						String key=tempLine.substring(0, split);
						String val=tempLine.substring(split+1, tempLine.length());
						key=key.trim();
						val=val.trim();
						hashtable.put(key, val);
					}
				}// end while(true), read end
			} catch (Exception e) {
				e.printStackTrace();
			}
		}// end if

	}// end read txt()
	
	//慢
	private String getLine(InputStream is) {
		final int BYTE_LINE_CHAR='\n';
		final int BYTE_END=-1;
		final int lineBufferLength=1024;
		
		int newByte=0;
		int count = 0;
		byte[] bufferLine = new byte[lineBufferLength];
		while (true) {
			try {
				newByte=is.read();
				// The newline byte is kept in the returned line and removed later by trim.
				bufferLine[count] = (byte)newByte;
				++count;
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (newByte == BYTE_LINE_CHAR) {// 读到行尾
				try {
					return new String(bufferLine, 0, count, "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			else if(newByte==BYTE_END)
			{
				// At end of stream, count includes the -1 slot, so count-1 bytes are real; null
				// means nothing was left.
				return count>1 ? new String(bufferLine, 0, count-1, StandardCharsets.UTF_8) : null;
			}
		}// end while(true)

	}// end getOneLine();

	public int getIntVal(String key,int defval) {
		String val=hashtable.get(key);
		// The default applies only to an absent key; a non-numeric value makes parseInt throw.
		if(val!=null)
			return Integer.parseInt(val);
		else
			return defval;
	}

	public String getStringVal(String key,String defval) {
		String val=hashtable.get(key);
		if(val!=null)
			return val;
		else
			return defval;
		
	}
}// end class
