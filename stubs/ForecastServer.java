/*
 * Stand-in for the forecast and article server, which can't be had here: serves the app's API on
 * localhost with texts made here. Run from the project's root: java stubs/ForecastServer.java
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;

public class ForecastServer {

    static final String[] SIGNS = "Овен Телец Близнецы Рак Лев Дева Весы Скорпион Стрелец Козерог Водолей Рыбы".split(" ");
    static final String[][] ARTICLES = {{"Стихии", "Огонь и вода.", "Знаки делятся на четыре стихии."},
            {"Луна", "Луна и знаки.", "Луна проходит знаки за месяц."}};

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/", ForecastServer::handle);
        server.start();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        int id = query.matches("id=\\d{1,2}") ? Integer.parseInt(query.substring(3)) : 0;
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String data = null;
        if (path.equals("/prognoz") && id >= 1 && id <= 12) {
            LocalDate day = LocalDate.now();
            LocalDate monday = day.minusDays(day.getDayOfWeek().getValue() - 1);
            data = String.format("{'yesterday':'%1$s: вчера, %2$s','today':'%1$s: сегодня, %3$s','tomorrow':'%1$s: завтра, %4$s',"
                    + "'week':'%1$s: неделя с %5$s по %6$s','month':'%1$s: месяц %7$s','year':'%1$s: год %8$s'}",
                    SIGNS[id - 1], day.minusDays(1), day, day.plusDays(1), monday, monday.plusDays(6), YearMonth.from(day), day.getYear());
        } else if (path.equals("/news")) {
            data = "[" + article(1, host, false) + "," + article(2, host, false) + "]";
        } else if (path.equals("/article") && (id == 1 || id == 2)) {
            data = article(id, host, true);
        } else if (path.matches("/article[12]\\.png")) {
            send(exchange, Files.readAllBytes(Paths.get("stubs", path)));
            return;
        }
        send(exchange, ((data == null ? "{'status':false" : "{'status':true,'data':" + data) + "}").replace('\'', '"').getBytes("UTF-8"));
    }

    static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    static String article(int id, String host, boolean full) {
        String[] a = ARTICLES[id - 1];
        return "{'id':" + id + ",'title':'" + a[0] + "','textShort':'" + a[1] + (full ? "','text':'" + a[2] : "")
                + "','imageUrl':'" + host + "article" + id + ".png'}";
    }
}
