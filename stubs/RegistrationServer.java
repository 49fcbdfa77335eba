/*
 * Stand-in for the company's registration server, which can't be had here. It answers the two
 * calls of com.aldalia.services.WebServices (a form posted to /CheckDetails or /PsotDetails, a JSON
 * object back) and keeps the registered devices in memory while it runs. Its registration codes
 * are read from stubs/codes.txt, one "code,password,CompanyID" a line.
 * Start it from the project's root: java stubs/RegistrationServer.java [port]   (default 8085)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public class RegistrationServer
{
	private final Map<String, String[]> codes=new HashMap<>();
	private final Map<String, String> users=new HashMap<>();
	private final HttpServer server;

	public static void main(String[] args) throws IOException
	{
		RegistrationServer stub=new RegistrationServer(args.length>0 ? Integer.parseInt(args[0]) : 8085);
		System.out.println("Registration server stand-in listening on port "+stub.port());
	}

	public RegistrationServer(int port) throws IOException
	{
		for(String line : Files.readAllLines(Paths.get("stubs", "codes.txt")))
		{
			String[] f=line.trim().split(",");
			if(f.length==3)
			{
				codes.put(f[0], new String[] { f[1], f[2] });
			}
		}
		server=HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/CheckDetails", ex -> answer(ex, this::checkDetails));
		server.createContext("/PsotDetails", ex -> answer(ex, this::psotDetails));
		server.start();
	}

	public int port()
	{
		return server.getAddress().getPort();
	}

	public void stop()
	{
		server.stop(0);
	}

	private synchronized String checkDetails(Map<String, String> form)
	{
		String[] code=codes.get(form.get("Code"));
		if(code==null || !code[0].equals(form.get("Password")))
		{
			return json("Failed", "Invalid registration code or password", "", "");
		}
		String userId=users.get(code[1]+"/"+form.get("IMEI"));
		if(userId!=null)
		{
			return json("Sucess", "User Registered", "UserID", userId);
		}
		return json("Sucess", "Record Found", "CompanyID", code[1]);
	}

	private synchronized String psotDetails(Map<String, String> form)
	{
		for(String field : new String[] { "FirstName", "LastName", "ContactNumber", "EmailId", "IMEI", "CompanyID" })
		{
			if(form.getOrDefault(field, "").isEmpty())
			{
				return json("Failed", field+" is empty", "", "");
			}
		}
		String companyId=form.get("CompanyID");
		if(codes.values().stream().noneMatch(code -> code[1].equals(companyId)))
		{
			return json("Failed", "Unknown company", "", "");
		}
		String userId=users.computeIfAbsent(companyId+"/"+form.get("IMEI"), key -> String.valueOf(users.size()+1));
		return json("Sucess", "User Registered", "UserID", userId);
	}

	private static String json(String status, String message, String name, String value)
	{
		String extra=name.isEmpty() ? "" : ",\""+name+"\":\""+value+"\"";
		return "{\"Status\":\""+status+"\",\"Message\":\""+message+"\""+extra+"}";
	}

	private static void answer(HttpExchange ex, Function<Map<String, String>, String> call) throws IOException
	{
		Map<String, String> form=new HashMap<>();
		for(String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&"))
		{
			String[] kv=pair.split("=", 2);
			form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length>1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		byte[] body=call.apply(form).getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json");
		ex.sendResponseHeaders(200, body.length);
		try(OutputStream out=ex.getResponseBody())
		{
			out.write(body);
		}
	}
}
