import java.io.File;

public class DirectoryUtil {
    /** Обеспечить наличие родительских папок до /.../last/file.*, но
     * НЕ создавать /.../last.
     */
    public static boolean createParentDirs(String path){
        boolean p_d_ok = true;
        int sep = path.indexOf(File.separator);
        if(sep >= 0){
            String p_name = path.substring(0,sep);
            try{
                while(sep >= 0){
                    File p_obj = new File(p_name);
                    if(!p_obj.exists() && !p_obj.isDirectory()){
                        try{
                            // The empty name before a leading separator stands for the root, which
                            // is there.
                            if(!p_obj.mkdir() && p_name.length() > 0)
                                p_d_ok = false;
                        }catch(Exception eee){
                            p_d_ok = false;
                        }
                    }
                    // The loop ends once no separator remains, so the part after the last
                    // separator is never touched.
                    sep = path.indexOf(File.separator, sep+1);
                    if(sep > 0)
                        p_name = path.substring(0, sep);
                }
            }catch(Exception ee){
                p_d_ok = false;
            }
        }
        return p_d_ok;
    }
}
